/*
 * Registers three Koin singletons, each built from its constructor with Koin-resolved arguments
 * and also published under the type named in its bind block.
 */
package app.memories.di

import app.location.LocationDataSource
import app.location.LocationDataSourceGoogleServices
import app.location.cache.LocationDataStore
import app.location.cache.LocationLocalDataStore
import data.sync.FileSyncService as MemoriesDataSource
import app.memories.MemoriesRepositoryImpl as MemoriesRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val module =
    module {
        // Requests for MemoriesDataSource receive this same MemoriesRepository instance.
        singleOf(::MemoriesRepository) { bind<MemoriesDataSource>() }

        singleOf(::LocationDataSourceGoogleServices) { bind<LocationDataSource>() }
        singleOf(::LocationLocalDataStore) { bind<LocationDataStore>() }
    }
