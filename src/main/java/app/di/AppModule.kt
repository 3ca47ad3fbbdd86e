package app.di

import analytics.CameraEventTracker
import analytics.PostEventTracker
import app.camera.viewmodel.CameraViewModel
import capture.CameraWarmUp
import app.capture2.CaptureStarter
import app.capture2.TraceCaptureManager
import app.capture2.CaptureCompleter
import app.post.remote.ReportViewModel
import app.zensadex.ZensadexRepository
import org.koin.android.ext.koin.androidContext
import app.contacts.source.ContactSource
import app.repository.FriendRepository
import app.camera.domain.ObserveCaptureInProgressMessageTypeUseCase
import app.camera.zensavel.TakeInstantZensaDexViewModel
import location.GetLastKnownLocationUseCase
import camera.location.LocationStateUseCase
import location.ObserveLocationSharingUseCase
import camera.location.OnShareLocationSelectedUseCase
import location.ShouldShowLocationUseCase
import location.UpdateLocationUseCase
import locationdata.LocationPermissionSource
import locationdata.LocationRepository
import locationdata.LocationSettingsSource
import camera.music.CatchCurrentUserMusicUseCase
import camera.music.GetMusicCameraResultUseCase
import camera.music.IsListeningToMusicOnDeviceUseCase
import camera.music.LoginUserToMusicServiceUseCase
import app.music2.MusicConfigHolder
import musicsettings.MusicProviderHolder
import app.music2.MusicSettingsHolder
import app.music2.ObserveMusicListeningStateUseCase
import org.koin.dsl.module
import org.koin.dsl.onClose
import app.camera.domain.CameraPermissionDependencies
import app.camera.domain.PermissionsSource
import app.camera.domain.RequestCameraPermissionUseCase
import app.camera.post.CameraPostInfoMapper
import app.camera.post.GetCameraMainPostInfoUseCase
import app.camera.post.ObserveIsAlwaysOnTimeUseCase
import camera.zensadex.TakeZensaDexViewModel
import settings.CameraSettings
import app.settings.repository.SettingsRepository
import settings.SettingsStore
import sync.SyncManager
import sync.SyncSource
import trace.CameraTraceLogger
import upload.ZensadexCache
import app.camera.instantrealmoji.ZensadexStorage
import app.camera.instantrealmoji.SendInstantZensadexUseCase
import app.zensadex.upload.UploadInstantZensadexIntoPostUseCase

/**
 * factory builds a new instance on every injection, so nothing declared this way shares state
 * between the classes that receive it.
 */
val appModule = module {

    factory { TakeInstantZensaDexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), ReportViewModel(), get(), get(), get(), get()) }

    factory { TakeZensaDexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    factory {
        // Each get() resolves by the parameter type at that position, so a parameter added to the
        // constructor needs a matching get() here. A type with no definition fails only at
        // runtime, when the view model is first injected.
        CameraViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory {
        // Declared as a factory, so each CameraViewModel receives its own UseCases bundle rather
        // than a shared one.
        CameraViewModel.UseCases(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // These take no arguments, so their definitions never need updating when other bindings
    // change.
    factory { CameraViewModel.UseCases.Preview() }
    factory { CameraViewModel.UseCases.Capture() }
    factory { CameraViewModel.UseCases.Zoom() }
    factory { CameraViewModel.UseCases.Flash() }
    factory { CameraViewModel.UseCases.Timer() }
    factory { CameraViewModel.UseCases.Orientation() }

    // One manager holds the pending captures: what a starter waits for, a completer completes.
    single<CaptureStarter> { get<TraceCaptureManager>() }
    single<CaptureCompleter> { get<TraceCaptureManager>() }

    single {
        // Named arguments keep this binding correct if the constructor's parameter order changes.
        // Each type must still have a definition in the running Koin graph.
        TraceCaptureManager(
            scopeManager = get()
        )
    }

    factory { CameraWarmUp() }

    factory { FriendRepository(get(), get()) }

    // The only single here, so every consumer shares one logger for the container's lifetime.
    // onClose closes it when the Koin context shuts down, and the callback's instance is nullable,
    // hence the safe call.
    single { CameraTraceLogger() } onClose { it?.close() }

    factory { SyncManager(get(), get(), get(), get()) }
    factory { ContactSource(get(), get(), get(), get(), get()) }
    factory { SyncSource(get()) }

    factory { LocationStateUseCase(get(), get(), get()) }
    factory { OnShareLocationSelectedUseCase(get(), get(), get()) }
    factory { ObserveLocationSharingUseCase() }
    factory { LocationRepository() }
    factory { ShouldShowLocationUseCase() }
    factory { LocationPermissionSource() }
    factory { UpdateLocationUseCase() }
    factory { LocationSettingsSource() }
    factory { GetLastKnownLocationUseCase() }

    factory { PermissionsSource() }
    factory { SettingsRepository() }
    factory { RequestCameraPermissionUseCase() }
    factory { CameraPermissionDependencies() }
    factory { CameraSettings() }
    factory { SettingsStore() }
    factory { CameraSettings() }

    factory { MusicConfigHolder() }
    factory { MusicSettingsHolder() }
    factory { ObserveMusicListeningStateUseCase() }

    factory { UploadInstantZensadexIntoPostUseCase(get(), get(), get(), get(), get()) }
    factory { SendInstantZensadexUseCase(get(), get(), get(), get()) }
    factory { ZensadexStorage(get()) }
    factory { ZensadexRepository(androidContext()) }
    factory { ZensadexCache(get()) }

    factory { CameraEventTracker(get()) }
    factory { PostEventTracker(get()) }

    factory { ObserveCaptureInProgressMessageTypeUseCase(get(), get(), get(), get()) }

    factory { LoginUserToMusicServiceUseCase() }
    factory { ObserveIsAlwaysOnTimeUseCase() }
    factory { GetCameraMainPostInfoUseCase() }
    factory { CatchCurrentUserMusicUseCase() }
    factory { GetMusicCameraResultUseCase() }
    factory { CameraPostInfoMapper() }
    factory { MusicProviderHolder() }
    factory { IsListeningToMusicOnDeviceUseCase() }

}
