/*
 * Koin definition building TrackingRepositoryImpl from six scope lookups, ignoring parameters.
 * TrackingDefaults is a factory, so the repository gets its own instance. SettingsRepository,
 * DispatcherProvider and EpochSource are not declared in TrackingModule, and Koin throws on
 * resolution unless a loaded module provides them.
 */
package zalvonix

import app.injection2.DispatcherProvider
import app.settings.repository.SettingsRepository
import app.time.EpochSource
import trackingdefaults.TrackingDefaults
import tracking2.RemoteTrackingDataSource
import app.sync3.TrackingRepositoryImpl
import app.tracking2.TrackingStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class TrackingRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): Any {
        return TrackingRepositoryImpl(
            `$this$single`.get<RemoteTrackingDataSource>(RemoteTrackingDataSource::class, null, null) as RemoteTrackingDataSource,
            `$this$single`.get<TrackingStore>(TrackingStore::class, null, null) as TrackingStore,
            `$this$single`.get<SettingsRepository>(SettingsRepository::class, null, null) as SettingsRepository,
            `$this$single`.get<DispatcherProvider>(DispatcherProvider::class, null, null) as DispatcherProvider,
            `$this$single`.get<EpochSource>(EpochSource::class, null, null) as EpochSource,
            `$this$single`.get<TrackingDefaults>(TrackingDefaults::class, null, null) as TrackingDefaults
        )
    }
}
