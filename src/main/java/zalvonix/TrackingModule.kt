package zalvonix

import analytics.AnalyticsApi
import app.network.wrapper.ApiHolder
import trackingdefaults.TrackingDefaults
import tracking2.RemoteTrackingDataSource
import app.sync3.TrackingRepositoryImpl
import app.tracking2.LocalTrackingStore

// Definition kind 2 registers a factory, kind 1 a single.
val module: oo0.a_2 = dm0.h_2.J { moduleBuilder: oo0.a_2 ->
    val rootQualifier: qo0.b_2 = ro0.a_2.c
    // ApiHolder is a factory, so each dependent gets its own holder.
    moduleBuilder.b(
        mo0.a_2(
            ko0.a_2(rootQualifier, ApiHolder::class, null, ApiHolderDefinition(), 2)
        )
    )
    moduleBuilder.b(
        mo0.a_2(
            ko0.a_2(rootQualifier, TrackingDefaults::class, null, TrackingDefaultsDefinition(), 2)
        )
    )

    val remoteTrackingDataSourceFactory = gb0.k_2.c(
        ko0.a_2(rootQualifier, RemoteTrackingDataSource::class, null, RemoteTrackingDataSourceDefinition(), 1),
        moduleBuilder
    )
    val eagerInstances = moduleBuilder.c
    val createdAtStart = moduleBuilder.a
    // Only singles join the eager list when the module is created at start; factories never do.
    if (createdAtStart) {
        eagerInstances.add(remoteTrackingDataSourceFactory)
    }

    val localTrackingStoreFactory = gb0.k_2.c(
        ko0.a_2(rootQualifier, LocalTrackingStore::class, null, LocalTrackingStoreDefinition(), 1),
        moduleBuilder
    )
    if (createdAtStart) {
        eagerInstances.add(localTrackingStoreFactory)
    }
    // Makes the local store resolvable as TrackingStore, which the repository definition requests.
    dm0.h_2.M(ko0.c_2(moduleBuilder, localTrackingStoreFactory), TrackingStoreBinding)

    val trackingRepositoryFactory = gb0.k_2.c(
        ko0.a_2(rootQualifier, TrackingRepositoryImpl::class, null, TrackingRepositoryDefinition(), 1),
        moduleBuilder
    )
    if (createdAtStart) {
        eagerInstances.add(trackingRepositoryFactory)
    }
    // Exposes the repository under SyncSource as well as its own type.
    dm0.h_2.M(ko0.c_2(moduleBuilder, trackingRepositoryFactory), SyncSourceBinding)

    val analyticsApiFactory = gb0.k_2.c(
        ko0.a_2(rootQualifier, AnalyticsApi::class, null, AnalyticsApiDefinition, 1),
        moduleBuilder
    )
    if (createdAtStart) {
        eagerInstances.add(analyticsApiFactory)
    }
}
