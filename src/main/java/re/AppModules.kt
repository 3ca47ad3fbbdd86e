/*
 * Declares the Koin module that wires the memories feature: the repository, its network API, the
 * remote data sources, the mapper and the local store. Entries declared with single are shared for
 * the module's lifetime. Entries declared with factory build a new instance on every request.
 */
package re

import app.memories.MemoriesRepositoryImpl
import app.memories.store.LocalMemoriesDataStore
import app.memories.store.MemoryRepository
import memories.datasource.remote.RemoteMemoriesDataSource
import memories.datasource.remote.RemoteMemoriesMapper
import memories.datasource.remote.RemoteMemoriesVideosDataSource
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.memories.network.MemoriesApi
import data.sync.FileSyncService
import app.network2.DispatcherHolder

val appModule = module {
    // The one MemoriesRepositoryImpl instance can also be resolved as FileSyncService.
    singleOf(::MemoriesRepositoryImpl) {
        bind<FileSyncService>()
    }
    factory {
        // Resolves DispatcherHolder from the container and builds the API from its io member, once
        // for each injection.
        get<DispatcherHolder>().io.create(MemoriesApi::class.java)
    }
    singleOf(::RemoteMemoriesDataSource)
    factoryOf(::RemoteMemoriesMapper)

    singleOf(::LocalMemoriesDataStore) {
        bind<MemoryRepository>()
    }

    singleOf(::RemoteMemoriesVideosDataSource)
}
