/*
 * Koin definition that creates the RegionsApi client through the io member of the scope's
 * DispatcherHolder; as a factory it runs on every lookup.
 */
package app.regions.di

import app.network2.DispatcherHolder
import app.regions.api.RegionsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegionsApiFactory : Function2<Scope, ParametersHolder, RegionsApi> {
  override fun invoke(scope: Scope, params: ParametersHolder): RegionsApi {
    return scope.get<DispatcherHolder>().io.create(RegionsApi::class.java)
  }
}
