/*
 * Constructs the ThrottleJobsManagerImpl singleton from two dependencies resolved in the scope.
 */
package app.di17

import app.injection2.DispatcherProvider
import app.network2.ThrottleJobsManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScopedRepositoryFactory : Function2<Scope, ParametersHolder, ThrottleJobsManagerImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ThrottleJobsManagerImpl {
        return ThrottleJobsManagerImpl(
            scope.get(),
            scope.get<DispatcherProvider>()
        )
    }
}
