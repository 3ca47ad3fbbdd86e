/*
 * Koin definition that returns a new Mapper on every call and ignores both the scope and the
 * parameters.
 */
package app.regions.di

import app.data.region.RegionMapper as Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MapperFactory : Function2<Scope, ParametersHolder, Mapper> {
  override fun invoke(scope: Scope, params: ParametersHolder): Mapper = Mapper()
}
