package app.regions.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

// Koin wiring for the regions API, its data sources and the repository.
val regionsModule: Module = module {
  // Order does not matter here, because definitions are resolved lazily when first requested.
  single(definition = RegionRepositoryFactory()).onOptions(RegionRepositoryBinding)
  factory(definition = ContextBoundFactory()).onOptions(RegionLocalDataSourceBinding)
  factory(definition = RegionsApiFactory)
  single(definition = RegionDataSourceFactory()).onOptions(RegionDataSourceBinding)
  factory(definition = MapperFactory())
}
