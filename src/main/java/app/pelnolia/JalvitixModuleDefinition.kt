/*
 * Tells the Koin container how to build the friends screen's view model, its delegates, its
 * suggestions use case, its contact permission checker and its state mappers. Every entry except
 * the view model is a factory, so each injection gets a new instance and no consumer shares one
 * with another.
 */
package app.pelnolia

import app.pelnolia.friends.FriendsStateMapper
import app.pelnolia.requests.FriendRequestsHeaderMapper
import app.pelnolia.search.SearchStateMapper
import app.pelnolia.suggestions.SuggestionsStateMapper
import app.relationship.delegates.AddFriendDelegate
import app.relationship.delegates.ContactsDelegate
import app.relationship.delegates.FriendRequestDelegate
import app.relationship.delegates.FriendRequestsSentDelegate
import app.relationship.delegates.SuggestionsDelegate
import app.relationship.delegates.FriendsDelegate
import app.relationship.delegates.SuggestionsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration

/**
 * The friends screen's definitions, loaded by JalvitixHost while the screen is shown: its view
 * model, the delegates JalvitixDependencies bundles and the mappers of its tabs.
 */
internal object JalvitixModuleDefinition {
    /**
     * The block is a Module receiver lambda, so it runs only when a module is built from it. The
     * type argument of factory<…> is the type the entry is bound under, so whatever the definition
     * object returns is found by that type. factoryOf resolves each constructor parameter from the
     * container when the type is created, so a missing binding shows up only when that type is
     * first requested.
     */
    val module: ModuleDeclaration = {
        viewModel<JalvitixViewModel>(definition = JalvitixViewModelFactory())
        factory<JalvitixDependencies>(definition = JalvitixDependenciesFactory)
        factoryOf(::FriendsDelegate)
        factory<FriendRequestDelegate>(definition = FriendRequestsDefinition())
        factory<SuggestionsDelegate>(definition = SuggestionsDefinition())
        factoryOf(::SuggestionsUseCase)
        factory<AddFriendDelegate>(definition = ContactsViewModelFactory2())
        factory<FriendRequestsSentDelegate>(definition = SentRequestsDefinition())
        factory<ContactsDelegate>(definition = JalvitixFactoryA)
        factoryOf(::ContactPermissionChecker)
        factoryOf(::JalvitixStateMappers)
        factoryOf(::FriendsStateMapper)
        factoryOf(::SuggestionsStateMapper)
        factoryOf(::SearchStateMapper)
        factoryOf(::FriendRequestsHeaderMapper)
    }
}
