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
        // Argument order must match the TrackingRepositoryImpl constructor. TrackingStore resolves
        // to LocalTrackingStore through its secondary binding; TrackingDefaults is a factory, so
        // this single keeps its own instance.
        return TrackingRepositoryImpl(
            `$this$single`.a(null, RemoteTrackingDataSource::class, null) as RemoteTrackingDataSource,
            `$this$single`.a(null, TrackingStore::class, null) as TrackingStore,
            `$this$single`.a(null, SettingsRepository::class, null) as SettingsRepository,
            `$this$single`.a(null, DispatcherProvider::class, null) as DispatcherProvider,
            `$this$single`.a(null, EpochSource::class, null) as EpochSource,
            `$this$single`.a(null, TrackingDefaults::class, null) as TrackingDefaults
        )
    }
}
