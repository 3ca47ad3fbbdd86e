package app.pelnolia

import app.relationship.delegates.AddFriendDelegate
import app.relationship.delegates.FriendsDelegate
import app.relationship.delegates.SuggestionsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration

/**
 * The friends screen's definitions, loaded by JalvitixHost while the screen is shown: its view
 * model and the delegates JalvitixDependencies bundles.
 */
internal object JalvitixModuleDefinition {
    val module: ModuleDeclaration = {
        viewModel(definition = JalvitixViewModelFactory())
        factory(definition = JalvitixDependenciesFactory)
        factoryOf(::FriendsDelegate)
        factory(definition = FriendRequestsDefinition())
        factory(definition = SuggestionsDefinition())
        factoryOf(::SuggestionsUseCase)
        factoryOf(::AddFriendDelegate)
        factory(definition = SentRequestsDefinition())
        factory(definition = JalvitixFactoryA)
    }
}
