/*
 * Builds the DispatcherHolderImpl that Koin serves as DispatcherHolder. It passes in the three
 * qualified Retrofit singletons in this order: external, authenticated, then not authenticated.
 */
package app.di17

import app.network2.DispatcherHolderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServicesFactory :
    Function2<Scope, ParametersHolder, DispatcherHolderImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): DispatcherHolderImpl {
        // These qualifier strings must match the ones declared in AppModules exactly, or Koin
        // fails when it resolves them.
        val externalRetrofit = scope.get<Retrofit>(qualifier = named("retrofitExternalClient"))
        val authRetrofit = scope.get<Retrofit>(qualifier = named("retrofitAuthenticated"))
        val notAuthRetrofit = scope.get<Retrofit>(qualifier = named("retrofitNotAuthenticated"))

        return DispatcherHolderImpl(externalRetrofit, authRetrofit, notAuthRetrofit)
    }
}
