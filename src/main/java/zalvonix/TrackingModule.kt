/*
 * Declares the tracking object graph in one Koin module: ApiHolder and TrackingDefaults are
 * factories, while the remote source, local store, repository and analytics API are singles built
 * by the Definition types. Two singles also gain secondary types through onOptions, so they can be
 * looked up as TrackingStore or SyncSource.
 */
package zalvonix

import analytics.AnalyticsApi
import app.network.wrapper.ApiHolder
import trackingdefaults.TrackingDefaults
import tracking2.RemoteTrackingDataSource
import app.sync3.TrackingRepositoryImpl
import app.tracking2.LocalTrackingStore
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

// Definition kind 2 registers a factory, kind 1 a single.
val module: Module = module {
    factory<ApiHolder> { params -> ApiHolderDefinition().invoke(this, params) as ApiHolder }
    factory<TrackingDefaults> { params -> TrackingDefaultsDefinition().invoke(this, params) as TrackingDefaults }

    val remoteTrackingDataSourceFactory = single<RemoteTrackingDataSource> { params -> RemoteTrackingDataSourceDefinition().invoke(this, params) as RemoteTrackingDataSource }
    // single() puts each single on the eager list when the module is created at start;
    // factories never join it.

    val localTrackingStoreFactory = single<LocalTrackingStore> { params -> LocalTrackingStoreDefinition().invoke(this, params) as LocalTrackingStore }
    // Lets TrackingRepositoryDefinition's TrackingStore lookup resolve to this LocalTrackingStore
    // single.
    localTrackingStoreFactory.onOptions(TrackingStoreBinding)

    val trackingRepositoryFactory = single<TrackingRepositoryImpl> { params -> TrackingRepositoryDefinition().invoke(this, params) as TrackingRepositoryImpl }
    // Makes the repository single resolvable as SyncSource as well.
    trackingRepositoryFactory.onOptions(SyncSourceBinding)

    val analyticsApiFactory = single<AnalyticsApi> { params -> AnalyticsApiDefinition.invoke(this, params) as AnalyticsApi }
}
