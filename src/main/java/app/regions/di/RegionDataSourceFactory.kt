/*
 * Koin definition that assembles the remote RegionDataSourceImpl from three scope lookups: the
 * RegionsApi, the Mapper and the ErrorMapper.
 */
package app.regions.di

import app.error.ErrorMapper
import app.regions.api.RegionsApi
import app.data.region.RegionMapper as Mapper
import app.region3.RegionDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RegionDataSourceFactory : Function2<Scope, ParametersHolder, RegionDataSourceImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RegionDataSourceImpl {
    // Lookups run when Koin first creates this singleton; any type without a definition makes
    // scope.get throw.
    val remoteDataSource =
      RegionDataSourceImpl(scope.get<RegionsApi>(), scope.get<Mapper>(), scope.get<ErrorMapper>())
    return remoteDataSource
  }
}
