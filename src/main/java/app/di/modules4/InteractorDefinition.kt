/*
 * Builds the singleton InAppMessagingRepository from a DispatcherProvider and a RequestHolder
 * resolved from the scope.
 */
package app.di.modules4

import app.injection2.DispatcherProvider
import io.InAppMessagingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session2.RequestHolder

/**
 * Builds the [InAppMessagingRepository] from the scope's [DispatcherProvider]
 * and [RequestHolder].
 */
class InteractorDefinition : Function2<Scope, ParametersHolder, InAppMessagingRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): InAppMessagingRepository {
        val dispatchers = scope.get<DispatcherProvider>(null, null)

        // RequestHolder is a factory, so this creates a new holder. The repository is a single, so
        // this runs once, and the repository keeps that holder for the container's lifetime.
        val request = scope.get<RequestHolder>(null, null)

        val inAppMessaging =
            InAppMessagingRepository(
                dispatchers,
                request,
            )

        return inAppMessaging
    }
}
