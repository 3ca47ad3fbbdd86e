/*
 * Koin definition that creates the region repository from the local data source, the remote data
 * source and the AppInfoProvider, each resolved from the scope.
 */
package app.regions.di

import deviceinfo.AppInfoProvider
import app.region2.RegionRepository as RegionLocalDataSource
import app.region3.RegionDataSource
import region.RegionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RegionRepositoryFactory : Function2<Scope, ParametersHolder, RegionRepositoryImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RegionRepositoryImpl {
    // Both data sources are fetched by interface type, which works only because the binding
    // callbacks register those types.
    val dataSource =
      RegionRepositoryImpl(scope.get<RegionLocalDataSource>(), scope.get<RegionDataSource>(), scope.get<AppInfoProvider>())
    return dataSource
  }
}
