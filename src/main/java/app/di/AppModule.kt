/*
 * Tells the Koin container how to build each camera class: view models, their grouped use cases,
 * the image pipeline, and the location, permission, music, post-visibility, retake, timer and
 * instant zensadex pieces. Each get() asks the container for an object of the type its constructor
 * parameter expects, so building a view model builds its whole graph of use cases at that moment.
 * Entries marked factory return a new object on every request. Entries marked single are created
 * once and then shared, as the plain camera and the capture manager are.
 */
package app.di

import app.camera.viewmodel.CameraViewModel
import app.capture2.CaptureStarter
import app.capture2.TraceCaptureManager
import app.capture2.CaptureCompleter
import app.post.remote.ReportViewModel
import app.zensadex.ZensadexRepository
import org.koin.android.ext.koin.androidContext
import app.camera.domain.ObserveCaptureInProgressMessageTypeUseCase
import app.camera.zensavel.TakeInstantZensaDexViewModel
import camera.location.LocationDependencies
import camera.location.LocationStateUseCase
import camera.location.OnShareLocationSelectedUseCase
import location.BindLocationPermissionsWithTermsUseCase
import location.ObserveLocationStateUseCase
import repository.LocationRepository
import camera.music.CatchCurrentUserMusicUseCase
import camera.music.GetMusicCameraResultUseCase
import camera.music.IsListeningToMusicOnDeviceUseCase
import camera.music.LoginUserToMusicServiceUseCase
import app.music2.MusicConfigHolder
import music.ObserveMusicStateUseCase
import app.device.DeviceMusicSource
import music.OnMusicVisibilitySelectedUseCase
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
import app.camera.domain.CameraPermissionBinder
import app.camera.post.CameraPostDependencies
import app.camera.ui.CameraDependencies
import app.camera.ui.CameraStateMapper
import app.capture.PlainImageCamera
import app.common.DecoderConfig
import app.image2.ColorOverlay
import app.image2.ImageDecoder
import app.image2.ImageEncoder
import app.image2.ImageFormatMapper
import app.image2.ImageProcessor
import app.image2.ImageResizer
import app.image2.ImageRotator
import app.image2.TextFitter
import app.domain.moment.ConfigHolder
import app.domain.mypost.ActivateFofTermUseCase
import app.fof.dates.DayCounter
import app.settings.flow.BirthdayFeatureUseCase
import camera.timer.TimerDependencies
import cameradomain.IsMyFirstPostUseCase
import cameradomain.IsRealPeopleUseCase
import cameradomain.PrefetchCallaBexUseCase
import camerapost.ObserveAvailableFriendsPostUseCase
import camerapost.ObserveCameraPostInfoUseCase
import cameraui.CameraUiFactory
import camerausecase.BindCameraPermissionsWithTermsUseCase
import camerausecase.IsCameraPermissionEnabledUseCase
import mypost.ShouldDisplayDialogOnChangeMyPostVisibilityUseCase
import postvisibility.ObservePostVisibilityUseCase
import postvisibility.SetPostVisibilityUseCase
import retake.GetCurrentRetakeCountUseCase
import retake.IncrementRetakeCountUseCase
import timer.ObserveTimerStateUseCase
import app.camera.instantrealmoji.ZensadexStorage as ZensadexCache
import app.camera.instantrealmoji.ZensadexStorage
import app.camera.instantrealmoji.SendInstantZensadexUseCase
import app.zensadex.upload.UploadInstantZensadexIntoPostUseCase

/**
 * Entries are looked up when an object is requested, not when the module is loaded, so their order
 * below does not matter. A type with no entry fails only at the get() that needs it.
 */
val appModule = module {

    // There are fifteen constructor arguments: fourteen come from the container, and the eleventh
    // is a ReportViewModel built right here. Each new TakeInstantZensaDexViewModel therefore gets
    // its own, which the container can neither share nor replace.
    factory { TakeInstantZensaDexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), ReportViewModel(), get(), get(), get(), get()) }

    // Each of the thirteen arguments is resolved by the type of its parameter. Because this is a
    // factory, every request gets a fresh view model and freshly built factory dependencies.
    factory { TakeZensaDexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    factory {
        // Each of the fourteen arguments is resolved by its parameter's type. Where two parameters
        // ask for the same factory-made type, each gets its own instance.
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
        )
    }
    factory {
        // This is the use case bundle handed to CameraViewModel. Its fourteen arguments are
        // resolved the same way, by the type each parameter asks for.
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
    // The use case groups of the camera, each resolved by position like the bundle above.
    factory { CameraViewModel.UseCases.CameraPermission(get(), get(), get()) }
    factory { CameraViewModel.UseCases.Location(get(), get(), get()) }
    factory { CameraViewModel.UseCases.Music(get(), get(), get(), get(), get()) }
    factory { CameraViewModel.UseCases.PostVisibility(get(), get()) }
    factory { CameraViewModel.UseCases.Retake(get(), get()) }
    factory { CameraViewModel.UseCases.MyPost(get(), get(), get()) }
    // These are mappers and small helpers of the camera state, each built anew per request.
    factory { CameraStateMapper(get(), get()) }
    factory { CameraDependencies(get(), get()) }
    factory { DayCounter(get()) }
    factory { CameraUiFactory(get()) }
    // No camera device here: the plain camera takes the pictures.
    single { PlainImageCamera() }
    // The image pipeline the camera stores its pictures with.
    factory { ImageProcessor(get(), get(), get(), get(), get(), get(), get()) }
    factory { ImageFormatMapper(get()) }
    factory { DecoderConfig() }
    // androidContext() only works when the container was started with an Android context. Without
    // one, resolving this entry and any other that calls it fails.
    factory { ImageDecoder(androidContext(), get(), get()) }
    factory { ImageEncoder(androidContext(), get()) }
    factory { ImageRotator(androidContext()) }
    factory { ImageResizer() }
    factory { TextFitter(androidContext()) }
    factory { ColorOverlay() }

    // One manager holds the pending captures: what a starter waits for, a completer completes.
    single<CaptureStarter> { get<TraceCaptureManager>() }
    // Both interface bindings resolve the one TraceCaptureManager single, so a capture begun
    // through CaptureStarter is the same pending entry that CaptureCompleter later completes.
    // Binding either interface to a new object would split that state.
    single<CaptureCompleter> { get<TraceCaptureManager>() }

    // The manager is created on the first request, whether that comes through an interface binding
    // or directly. scopeManager is passed by name and resolved by the parameter's type.
    single {
        TraceCaptureManager(
            scopeManager = get()
        )
    }

    // Location pieces. LocationRepository is a factory, so each use case built here that asks for
    // it gets its own repository object rather than a shared one.
    factory { LocationStateUseCase(get(), get(), get()) }
    factory { OnShareLocationSelectedUseCase(get(), get(), get()) }
    factory { LocationRepository(get(), get(), get()) }
    factory { LocationDependencies(get(), get()) }
    factory { ObserveLocationStateUseCase(get()) }
    factory { BindLocationPermissionsWithTermsUseCase(get(), get()) }

    // Camera permission pieces. Each is rebuilt per request, so no permission state is held in the
    // container between screens.
    factory { PermissionsSource(get()) }
    factory { RequestCameraPermissionUseCase(get()) }
    factory { CameraPermissionDependencies(get(), get()) }
    factory { CameraPermissionBinder(get()) }
    factory { IsCameraPermissionEnabledUseCase(get()) }
    factory { BindCameraPermissionsWithTermsUseCase(get(), get()) }

    // The music holders are factories too, so any value they keep lives only as long as the object
    // that asked for them.
    factory { MusicConfigHolder(get()) }
    factory { MusicSettingsHolder(get()) }
    factory { ObserveMusicListeningStateUseCase(get(), get()) }
    factory { ObserveMusicStateUseCase(get(), get()) }
    factory { DeviceMusicSource(androidContext()) }
    factory { OnMusicVisibilitySelectedUseCase(get()) }

    // Instant zensadex sending and upload. ZensadexRepository takes the Android context directly
    // instead of through another entry.
    factory { UploadInstantZensadexIntoPostUseCase(get(), get(), get(), get(), get()) }
    factory { SendInstantZensadexUseCase(get(), get(), get(), get()) }
    factory { ZensadexStorage(get()) }
    factory { ZensadexRepository(androidContext()) }
    factory { ZensadexCache(get()) }

    // The capture-message and config use cases are likewise resolved fresh each time.
    factory { ObserveCaptureInProgressMessageTypeUseCase(get(), get(), get()) }
    factory { BirthdayFeatureUseCase(get()) }
    factory { ConfigHolder(get()) }

    // These music and post info use cases feed the camera's use case groups above, each resolved
    // by its parameters' types.
    factory { LoginUserToMusicServiceUseCase(get(), get()) }
    factory { ObserveIsAlwaysOnTimeUseCase(get(), get(), get()) }
    factory { GetCameraMainPostInfoUseCase(get(), get()) }
    factory { CatchCurrentUserMusicUseCase(get(), get(), get()) }
    factory { GetMusicCameraResultUseCase(get(), get()) }
    factory { CameraPostInfoMapper(get(), get(), get()) }
    factory { IsListeningToMusicOnDeviceUseCase(get(), get()) }

    // The post visibility, retake, timer, first-post and friends-post use cases are all factories,
    // so none of them shares an object with another caller through the container.
    factory { ObservePostVisibilityUseCase(get()) }
    factory { SetPostVisibilityUseCase(get()) }
    factory { IncrementRetakeCountUseCase(get()) }
    factory { GetCurrentRetakeCountUseCase(get()) }
    factory { ObserveTimerStateUseCase(get()) }
    factory { TimerDependencies(get(), get(), get(), get()) }
    factory { IsMyFirstPostUseCase(get()) }
    factory { IsRealPeopleUseCase(get()) }
    factory { PrefetchCallaBexUseCase(get()) }
    factory { ObserveCameraPostInfoUseCase(get()) }
    factory { CameraPostDependencies(get(), get()) }
    factory { ObserveAvailableFriendsPostUseCase(get(), get(), get()) }
    factory { ShouldDisplayDialogOnChangeMyPostVisibilityUseCase(get()) }
    factory { ActivateFofTermUseCase(get(), get(), get()) }

}
