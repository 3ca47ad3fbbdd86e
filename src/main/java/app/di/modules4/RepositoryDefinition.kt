/*
 * Assembles a MessagingInteractor from four scope lookups: the InAppMessagingRepository, a
 * SettingsRepository, a CoroutineScope and a DispatcherProvider. Each call yields a new
 * interactor, but every one of them holds the same repository single.
 */
package app.di.modules4

import app.injection2.DispatcherProvider
import interactor.MessagingInteractor
import io.InAppMessagingRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.repository.SettingsRepository

/**
 * Builds the [MessagingInteractor] from the scope's [InAppMessagingRepository],
 * [SettingsRepository], [CoroutineScope] and [DispatcherProvider].
 */
class RepositoryDefinition : Function2<Scope, ParametersHolder, MessagingInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MessagingInteractor {
        val repository = scope.get<InAppMessagingRepository>(null, null)

        val settings = scope.get<SettingsRepository>(null, null)

        // AppModule registers none of SettingsRepository, CoroutineScope or DispatcherProvider, so
        // the surrounding scope must provide them or these gets throw.
        val coroutineScope = scope.get<CoroutineScope>(null, null)

        val dispatcherProvider = scope.get<DispatcherProvider>(null, null)

        val messagingInteractor =
            MessagingInteractor(
                repository,
                settings,
                coroutineScope,
                dispatcherProvider,
            )

        return messagingInteractor
    }
}
