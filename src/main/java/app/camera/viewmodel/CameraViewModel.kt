/*
 * Runs the camera screen: it reads launch parameters from the saved state, merges many state flows
 * into one CameraViewState, drives a two-shot capture and turns user input into one-shot Actions
 * for the UI. Daily captures add post options, a timer, music, location binding and prefetching.
 * Instant captures disable the send options and complete through CaptureCompleter when abandoned.
 * The mutable flows declared at the top are the shared state: handlers write them and the combine
 * in init reads them back into viewState. A capture runs Idle, then CapturingBig on a viewer load,
 * then CapturedBig and later Captured as onPhotoCaptured receives each photo, with the camera
 * flipped after each one.
 */
package app.camera.viewmodel

import app.dialog.CancelAction
import app.dialog.ConfirmAction
import alert.dialog.AlertModel
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.Facing
import camera.CameraImage
import app.capture3.Action
import cameradomain.IsMyFirstPostUseCase
import cameradomain.IsRealPeopleUseCase
import cameradomain.PrefetchCallaBexUseCase
import app.error.ClientError as CameraFailure
import app.viewer.ViewerEvent
import camera.state.CameraImageBitmap
import app.camera.post.GetCameraMainPostInfoUseCase
import camerapost.ObserveAvailableFriendsPostUseCase
import camerapost.ObserveCameraPostInfoUseCase
import app.camera.post.ObserveIsAlwaysOnTimeUseCase
import app.camera.state2.CameraOptions
import app.camera.state2.CameraViewState
import app.camera.state2.CaptureState
import app.camera.state2.FlashMode
import app.camera.state2.PostOption
import app.camera.state2.PostOptionsState
import app.camera.ui.CameraDependencies
import app.camera.ui.CameraStateMapper
import cameraui.CameraUiFactory
import camerausecase.BindCameraPermissionsWithTermsUseCase
import camerausecase.IsCameraPermissionEnabledUseCase
import app.camera.domain.ObserveCaptureInProgressMessageTypeUseCase
import app.camera.domain.RequestCameraPermissionUseCase
import app.capture2.CaptureCompleter
import app.evraro.EvraRoOutcome
import capturetype.CaptureType
import com.evraro.ft.R
import app.common.util.Failure
import app.common.util.combineFlows
import app.common.util.combineFlowsOf4
import app.common.util.mergeSeven
import app.common.util.toStateFlow
import dialogs.DialogQueue
import app.injection2.DispatcherProvider
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.PostTiming
import el.FeedbackManager
import app.friends.FriendsPostAvailability
import app.image2.ImageProcessor
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import location.BindLocationPermissionsWithTermsUseCase
import location.ObserveLocationStateUseCase
import camera.location.OnShareLocationSelectedUseCase
import rum.sdk.Logger2
import logging.logError
import logging.logWarning
import camera.music.CatchCurrentUserMusicUseCase
import camera.music.GetMusicCameraResultUseCase
import camera.music.LoginUserToMusicServiceUseCase as LoginToMusicServiceUseCase
import music.ObserveMusicStateUseCase
import music.OnMusicVisibilitySelectedUseCase
import app.music.model.CurrentMusic
import app.entities.MusicVisibility
import app.music.model.MusicProvider
import share.music.ListeningState
import app.domain.mypost.ActivateFofTermUseCase
import mypost.ShouldDisplayDialogOnChangeMyPostVisibilityUseCase
import postvisibility.ObservePostVisibilityUseCase
import postvisibility.SetPostVisibilityUseCase
import retake.GetCurrentRetakeCountUseCase
import retake.IncrementRetakeCountUseCase
import app.events.OnClickSendOption
import app.events.OnMusicVisibilitySelected
import app.events.OnNoArgEvent
import app.events.OnOnTimeOptionSelected
import app.events.OnPostVisibilitySelected
import app.events.OnShareLocationSelected
import app.events.MusicEvent
import feedback.snack.SnackItem
import app.common.StringProvider
import app.time.EpochSource
import app.time.now
import timer.ObserveTimerStateUseCase
import app.camera.state2.CameraUserAction

/**
 * Most collaborators are internal, so other code in the module can reach them. The saved state
 * handle is not kept as a property and is read only by the lazy params.
 */
class CameraViewModel(
    savedStateHandle: SavedStateHandle,
    internal val clock: EpochSource,
    internal val dispatchers: DispatcherProvider,
    internal val resources: StringProvider,
    internal val analytics: AnalyticsSink,
    internal val cameraUiFactory: CameraUiFactory,
    internal val feedbackManager: FeedbackManager,
    private val cameraStateMapper: CameraStateMapper,
    private val dependencies: CameraDependencies,
    internal val logger: Logger2,
    internal val dialogs: DialogQueue,
    internal val imageProcessor: ImageProcessor,
    internal val useCases: UseCases,
    internal val captureCompleter: CaptureCompleter,
) : ViewModel() {

    // Trigger of the music catch that is currently shown with a loader
    private var musicCatchTrigger: MusicCatchTrigger? = null
    /**
     * getImages awaits this deferred for the first image of a capture; while it is null, that
     * image is returned as null.
     */
    var bigImageDeferred: Deferred<CameraImage?>? = null
    var smallImageDeferred: Deferred<CameraImage?>? = null

    /**
     * Resolved on first access, which happens while init builds the send options. For example,
     * captureType "inbr" with captureId "42" gives Instant("42"). "inbr" with no id, "prb", a
     * missing key or any other value gives Daily.
     */
    internal val params: Params by lazy {
        val captureTypeKey = savedStateHandle.get<String>("captureType")
        val captureId = savedStateHandle.get<String>("captureId")
        // -1 marks a missing expiration, and that value reaches both the initial state and
        // buildState.
        val expirationTimeMs = savedStateHandle.get<Long>("expiration") ?: -1L
        val openFromFirstNotif = savedStateHandle.get<Boolean>("openFromFirstNotif") ?: false
        val captureType = when {
            captureTypeKey == "prb" -> CaptureType.Daily
            captureTypeKey == "inbr" && captureId != null -> CaptureType.Instant(captureId)
            else -> CaptureType.Daily
        }
        Params(openFromFirstNotif, captureType, expirationTimeMs)
    }
    internal val isSendingInProgress = MutableStateFlow(false)
    /**
     * receiveAsFlow hands each Action to only one collector, and a new collector resumes with
     * actions not yet received.
     */
    internal val cameraActions = Channel<Action>(Channel.BUFFERED)
    val cameraActionsFlow: Flow<Action> = cameraActions.receiveAsFlow()
    /**
     * Reads false until the permission use case emits.
     */
    val isCameraPermissionEnabled: StateFlow<Boolean> =
        useCases.cameraPermission.isEnabled().toStateFlow(viewModelScope, false)
    internal val cameraFacing = MutableStateFlow(Facing.Back) // camera facing
    /**
     * clean and switchCamera both put this back to the mapper's default, so a zoom never carries
     * over to the other lens or to a new capture.
     */
    private val zoomLevel = MutableStateFlow(cameraStateMapper.defaultZoom) // zoom level
    internal val flashMode = MutableStateFlow(FlashMode.Off)
    /**
     * The Idle timestamp marks when the screen opened. When a capture starts, it is subtracted
     * from the start time to give timeUntilCapture.
     */
    internal val captureState = MutableStateFlow<CaptureState>(CaptureState.Idle(clock.now()))
    /**
     * Set by onCameraError and cleared only by the dialog's retry action.
     */
    private val isErrorDisplayed = MutableStateFlow(false)
    /**
     * Fed into the music state flow so the screen can show a loader while catchCurrentUserMusic
     * runs.
     */
    private val isCatchingCurrentMusicWithLoader = MutableStateFlow(false)
    internal val currentMusic = MutableStateFlow<CurrentMusic?>(null)
    /**
     * Holds the send option whose panel is open; null closes every panel.
     */
    private val selectedPostOption = MutableStateFlow<PostOption?>(null)
    private val postTiming = MutableStateFlow(PostTiming.Default)
    private val isTooltipVisible = MutableStateFlow<Boolean?>(null)
    /**
     * Set when a capture starts and reset by clean. viewState reads it as a snapshot, so a change
     * shows only on the next combined emission.
     */
    internal val captureStartedAt = MutableStateFlow<Instant?>(null)
    /**
     * Assigned once in init, after the flows it combines have been built.
     */
    val viewState: StateFlow<CameraViewState>
    val viewStateLazy: StateFlow<CameraViewState> get() = viewState
    val eventFlow: Flow<Action> get() = cameraActionsFlow
    // Raised when the countdown ends or a picture is requested; the screen shows its loading layer.
    val isBusy = MutableStateFlow(false)
    /**
     * Assigned in init from the friends-post use case.
     */
    val friendsPostInfo: StateFlow<FriendsPostAvailability>

    init {
        // Kept local, so the exposure in CameraOptions stays 0.0f.
        val exposure = MutableStateFlow(0.0f)
        // The combined order is exposure, facing, flash, zoom, but CameraOptions receives
        // exposure, flash, facing, zoom. Keep the first/third/second/fourth mapping if either
        // order changes.
        val cameraOptions = combineFlowsOf4(exposure, cameraFacing, flashMode, zoomLevel).mapLatest { options ->
            CameraOptions(options.first, options.third, options.second, options.fourth)
        }
        // For Daily, the seven sources become one Enabled state. The post timing is passed only
        // while the always-on-time flag (seventh) is true; otherwise it is null. Instant emits
        // Disabled once. Until the first emission, the state holds the mapper's default for the
        // capture type.
        val cameraSendOptionsState = flowOf(params.captureType).flatMapLatest { captureType ->
            when (captureType) {
                is CaptureType.Daily -> mergeSeven(
                    useCases.postVisibility.observe(),
                    useCases.location.locationState(),
                    useCases.music.musicState(currentMusic, isCatchingCurrentMusicWithLoader),
                    selectedPostOption,
                    postTiming,
                    useCases.isRealPeople(),
                    useCases.myPost.observeIsAlwaysOnTimeUseCase(),
                ).mapLatest { state ->
                    PostOptionsState.Enabled(
                        state.first,
                        state.sixth,
                        state.second,
                        state.third,
                        state.fourth,
                        if (state.seventh) state.fifth else null,
                    )
                }
                is CaptureType.Instant -> flowOf<PostOptionsState>(PostOptionsState.Disabled)
            }
        }.flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, CameraStateMapper.defaultSendOptions(params.captureType))
        // Only Daily observes the timer; Instant supplies a single null.
        val timerState = flowOf(params.captureType).flatMapLatest { captureType ->
            when (captureType) {
                is CaptureType.Daily -> useCases.timerState()
                is CaptureType.Instant -> flowOf(null)
            }
        }
        val captureInProgressMessageType = useCases.observeCaptureInProgressMessageType()
        // isMyFirstPost is a suspend query run again for every combined emission. mapLatest drops
        // a build still in progress when newer inputs arrive, so the screen never shows a state
        // built from older inputs after a newer one.
        viewState = combineFlows(
            captureState,
            cameraOptions,
            cameraSendOptionsState,
            isErrorDisplayed,
            timerState,
            captureInProgressMessageType,
            isTooltipVisible,
            useCases.observeCameraPostInfoUseCase(),
            useCases.myPost.observeIsAlwaysOnTimeUseCase(),
        ).mapLatest { state ->
            val isMyFirstPost = useCases.isMyFirstPost()
            // The arguments do not follow combine order: capture state, send options, camera
            // options, then the first-post flag. The exit callback lets the mapped state close the
            // camera through exitCamera.
            cameraStateMapper.buildState(
                state.first,
                state.third,
                state.second,
                isMyFirstPost,
                state.fourth,
                state.fifth,
                params.expirationTimeMs,
                state.sixth,
                params.captureType,
                state.eighth,
                captureStartedAt.value?.toEpochMilliseconds(),
                state.seventh,
                { exitCamera() },
                state.ninth,
            )
        }.flowOn(dispatchers.io())
            .toStateFlow(
                viewModelScope,
                cameraStateMapper.initialViewState(params.captureType, params.expirationTimeMs),
            )
        // Reports NotAvailable until the first mapped value arrives.
        friendsPostInfo = useCases.observeAvailableFriendsPostUseCase()
            .map { info -> dependencies.toFriendsPostAvailability(info) }
            .flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, FriendsPostAvailability.NotAvailable)
        // Tracked for both capture types, once per view model creation.
        analytics.track(AnalyticsEvent.Camera.Opened)
        // The side effects in this branch start only for Daily captures.
        when (params.captureType) {
            is CaptureType.Daily -> {
                viewModelScope.launch(dispatchers.io()) {
                    // This launch exists only to send the first-notification event, so it tracks
                    // nothing when the flag is false.
                    if (params.openFromFirstNotif) {
                        analytics.track(AnalyticsEvent.FirstNotificationOpened)
                    }
                }
                viewModelScope.launch(dispatchers.io()) {
                    // Runs in its own coroutine so it does not delay the permission bindings or
                    // the music catch below it.
                    useCases.prefetchCallaBex("image/webp")
                }
                // launchIn keeps these binding flows collected until viewModelScope is cancelled.
                useCases.cameraPermission.bindPermissionsWithTerms().launchIn(viewModelScope)
                useCases.location.bindPermissionsWithTerms().launchIn(viewModelScope)
                viewModelScope.launch(dispatchers.io()) {
                    // The CameraOpened trigger never shows the loader and never records a trigger.
                    catchCurrentUserMusic(MusicCatchTrigger.CameraOpened)
                }
            }
            is CaptureType.Instant -> Unit
        }
        // Runs for both capture types, on every creation.
        viewModelScope.launch(dispatchers.io()) {
            useCases.cameraPermission.request()
        }
    }

    /**
     * A loader is shown only when no trigger is recorded and the trigger is Refresh or
     * MusicOptionSelected; that trigger is then remembered. While a trigger is recorded, later
     * calls run without a loader. The loader flag is cleared after each call, and the result is
     * whether any music was found. Example: a first MusicOptionSelected call shows the loader and
     * records itself, and a Clean call that follows runs silently.
     */
    private suspend fun catchCurrentUserMusic(trigger: MusicCatchTrigger): Boolean {
        val showLoader = if (musicCatchTrigger == null) {
            when (trigger) {
                MusicCatchTrigger.CameraOpened -> false
                MusicCatchTrigger.Refresh -> true
                MusicCatchTrigger.Clean -> false
                MusicCatchTrigger.MusicOptionSelected -> true
            }
        } else {
            false
        }
        if (showLoader) {
            musicCatchTrigger = trigger
            isCatchingCurrentMusicWithLoader.value = true
        }
        val music = useCases.music.catchCurrentUserMusic(currentMusic.value, showLoader)
        currentMusic.value = music
        isCatchingCurrentMusicWithLoader.value = false
        return music != null
    }

    // Returns the back and front photos, depending on which camera took the big image
    suspend fun getImages(captured: CaptureState.Captured): Pair<CameraImage?, CameraImage?> {
        // Suspends until both images finish, big first; a deferred that was never set yields null.
        val bigImage = bigImageDeferred?.await()
        val smallImage = smallImageDeferred?.await()
        // Example: if the big image was taken with Front, the result is (small, big); with Back it
        // is (big, small).
        val facing = captured.imageBig.facing
        return Pair(
            if (facing == Facing.Back) bigImage else smallImage,
            if (facing == Facing.Front) bigImage else smallImage,
        )
    }

    fun clean() {
        // Only a catch started from the music option is undone here, dropping its music and
        // trigger. Any other recorded trigger stays, and it keeps later catches from showing the
        // loader.
        when (musicCatchTrigger) {
            MusicCatchTrigger.MusicOptionSelected -> {
                musicCatchTrigger = null
                currentMusic.value = null
            }
            else -> Unit
        }
        // Daily always returns to Idle and quietly re-catches music. Instant returns to Idle only
        // from Captured. In every other state it completes the instant capture as a failure and
        // leaves captureState as it is.
        when (val captureType = params.captureType) {
            is CaptureType.Daily -> {
                // Launched so the state reset below does not wait for the music lookup.
                viewModelScope.launch(dispatchers.io()) {
                    catchCurrentUserMusic(MusicCatchTrigger.Clean)
                }
                captureState.value = CaptureState.Idle(clock.now())
            }
            is CaptureType.Instant -> when (captureState.value) {
                is CaptureState.Captured -> {
                    captureState.value = CaptureState.Idle(clock.now())
                }
                is CaptureState.CapturedBig,
                is CaptureState.CapturingBig,
                is CaptureState.CapturingSmall,
                is CaptureState.Idle -> {
                    // Uses the id from the Instant capture type, so the waiting capture gets a
                    // failure outcome.
                    captureCompleter.completeResponseCapture(captureType.id, Failure(EvraRoOutcome.FailureOutcome))
                }
            }
        }
        // Runs for every branch, so the next capture records a fresh start time.
        captureStartedAt.value = null
        zoomLevel.value = cameraStateMapper.defaultZoom
    }

    /**
     * Each call takes one photo. The state at the moment of the call decides whether it is the
     * first or the second image.
     */
    fun onPhotoCaptured(cameraImage: CameraImageBitmap, file: File) {
        when (val current = captureState.value) {
            is CaptureState.CapturingBig -> {
                // The start time and timeUntilCapture carry over so the second photo can measure
                // the whole capture.
                captureState.value = CaptureState.CapturedBig(
                    current.startCaptureTime,
                    current.timeUntilCapture,
                    cameraImage,
                )
                // Read back so the launched coroutine receives this exact state, even if
                // captureState changes before it runs.
                val newState = captureState.value
                viewModelScope.launch(dispatchers.io()) {
                    loadCaptureResult(newState, cameraImage, file)
                }
                // Flips the lens so the next photo comes from the other camera.
                switchCamera()
            }
            is CaptureState.CapturingSmall -> {
                // Example: a capture started at t and finished at t + 1.5 s stores a duration of
                // 1.5 s in place of the start time.
                val elapsed = clock.now() - current.startCaptureTime
                captureState.value = CaptureState.Captured(
                    elapsed,
                    current.timeUntilCapture,
                    current.imageBig,
                    cameraImage,
                )
                val newState = captureState.value
                viewModelScope.launch(dispatchers.io()) {
                    loadCaptureResult(newState, cameraImage, file)
                }
                switchCamera()
            }
            is CaptureState.Idle, is CaptureState.CapturedBig, is CaptureState.Captured -> clean()
        }
    }

    /**
     * Marks the error as displayed, logs it, and queues a retry-or-exit dialog. Do-not-disturb is
     * logged as a warning; preview and photo errors are logged as errors and share one message.
     */
    fun onCameraError(errorCase: CameraError) {
        isErrorDisplayed.value = true
        val message = when (errorCase) {
            is CameraError.DoNotDisturnEnabled -> {
                logger.logWarning("CameraViewModel", "onCameraErrorCaught", errorCase.throwable)
                resources.get(R.string.camera_error_do_not_disturb)
            }
            is CameraError.CameraPreviewError -> {
                logger.logError("CameraViewModel", "Error while trying to preview camera", errorCase.error)
                resources.get(R.string.camera_error_during_evraro)
            }
            is CameraError.TakePhotoError -> {
                logger.logError("CameraViewModel", "Error while trying to take photo", errorCase.error)
                resources.get(R.string.camera_error_during_evraro)
            }
        }
        // Retry only clears the error flag. Later closes the camera by emitting Skip.
        dialogs.enqueue(
            AlertModel.Alert(
                null,
                message,
                ConfirmAction(resources.get(R.string.general_retry), false) {
                    isErrorDisplayed.value = false
                },
                CancelAction(resources.get(R.string.general_later), false) {
                    exitCamera()
                },
            ),
            true,
        )
    }

    /**
     * Each action is handled in one io coroutine, so handlers that suspend, such as the music
     * catch, do not block the caller.
     */
    fun onUserAction(userAction: CameraUserAction) {
        viewModelScope.launch(dispatchers.io()) {
            when (userAction) {
                is CameraUserAction.Retake -> clean()
                // Collapsing the send options closes the option that was open.
                is CameraUserAction.Collapse -> selectedPostOption.value = null
                is CameraUserAction.Camera -> when (val event = userAction.event) {
                    is ViewerEvent.OnDismissed -> switchCamera()
                    is ViewerEvent.OnLoaded -> {
                        val current = captureState.value
                        if (current is CaptureState.Idle) {
                            captureStartedAt.value = Instant.fromEpochMilliseconds(clock.epochMillis())
                            // compareAndSet lets only one of several overlapping load events start
                            // a capture; a caller that loses the race returns without sending a
                            // photo request. timeUntilCapture is now minus the screen-open time:
                            // opened at t and loaded at t + 3 s gives 3 s.
                            if (!captureState.compareAndSet(current, CaptureState.CapturingBig(clock.now(), clock.now() - current.openScreenTime))) return@launch
                            val withFlash = when (flashMode.value) {
                                FlashMode.On -> true
                                FlashMode.Off -> false
                            }
                            // Daily reuses one fixed file name, while Instant appends the current
                            // milliseconds so each instant capture gets its own file.
                            val fileName = when (params.captureType) {
                                is CaptureType.Daily -> "primary.webp"
                                is CaptureType.Instant -> "instant_primary_" + System.currentTimeMillis() + ".webp"
                            }
                            // trySend does not suspend; the request is queued in the channel
                            // buffer for the UI to take the photo.
                            cameraActions.trySend(Action.TakePhoto(fileName, withFlash))
                            // Launched separately so counting the retake does not delay the
                            // capture.
                            viewModelScope.launch(dispatchers.io()) {
                                useCases.retake.increment()
                            }
                        }
                    }
                    is ViewerEvent.OnPanned -> toggleFlash()
                    is ViewerEvent.OnZoomed -> {
                        zoomLevel.value = event.zoom
                    }
                }
                is CameraUserAction.Music -> when (val event = userAction.event) {
                    is MusicEvent.OnMusicServiceRequireLogin -> loginToMusic(event.service)
                    is OnMusicVisibilitySelected -> onMusicVisibilitySelected(event.visibility)
                    is OnShareLocationSelected -> onLocationSelected(event.location)
                    is OnPostVisibilitySelected -> onAudienceSelected(event.visibility)
                    is MusicEvent.OnEmptyEvent, is OnNoArgEvent -> {
                        // Empty and no-argument events close any open option panel.
                        selectedPostOption.value = null
                    }
                    is OnOnTimeOptionSelected -> {
                        viewModelScope.launch(dispatchers.io()) {
                            postTiming.value = event.onTimeOption
                        }
                    }
                    is OnClickSendOption -> {
                        val option = event.option
                        when (option) {
                            PostOption.PostVisibility -> {
                                // Whether the audience may change is read from the latest
                                // viewState. When it may not, a snack is shown instead of opening
                                // the panel.
                                val canChangeAudience =
                                    viewState.value.sendPictureViewState?.sendOptions?.isAllowedToChangePostVisibility == true
                                if (canChangeAudience) {
                                    selectedPostOption.value = option
                                } else {
                                    val text = resources.get(R.string.send_change_audience_unavailable)
                                    feedbackManager.showSnack(
                                        SnackItem.TitleAndSubTitle(
                                            R.drawable.exclamation_mark,
                                            Color(0xFFFF3B30),
                                            text,
                                            null,
                                        ),
                                    )
                                }
                            }
                            PostOption.Location -> {
                                selectedPostOption.value = option
                            }
                            PostOption.Music -> {
                                // A recorded catch trigger means a loader catch has already run,
                                // so the panel opens without another lookup.
                                if (musicCatchTrigger != null) {
                                    selectedPostOption.value = option
                                } else {
                                    // Without a known listening state (null, Idle or Unknown),
                                    // tapping the music option does nothing.
                                    when (viewState.value.sendPictureViewState?.sendOptions?.musicState) {
                                        null, is ListeningState.Idle, is ListeningState.Unknown -> Unit
                                        is ListeningState.ListeningStatus.NotListening -> {
                                            // Tries to catch music with the loader. The panel
                                            // opens only if nothing was found and no other option
                                            // was opened while the lookup ran.
                                            val hasMusic = catchCurrentUserMusic(MusicCatchTrigger.MusicOptionSelected)
                                            if (!hasMusic && selectedPostOption.value == null) {
                                                selectedPostOption.value = PostOption.Music
                                            }
                                        }
                                        is ListeningState.ListeningStatus.Listening, is ListeningState.NotLogged -> {
                                            selectedPostOption.value = option
                                        }
                                    }
                                }
                            }
                            PostOption.OnTime -> {
                                selectedPostOption.value = option
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Zoom is reset before the lens flips, inside the same coroutine, so the new lens starts at
     * the default zoom.
     */
    fun switchCamera() {
        viewModelScope.launch(dispatchers.io()) {
            zoomLevel.value = cameraStateMapper.defaultZoom
            cameraFacing.update { facing ->
                when (facing) {
                    Facing.Back -> Facing.Front
                    Facing.Front -> Facing.Back
                }
            }
        }
    }

    /**
     * update applies the flip atomically, so two quick toggles cannot read the same old mode.
     */
    private fun toggleFlash() {
        viewModelScope.launch(dispatchers.io()) {
            flashMode.update { mode ->
                when (mode) {
                    FlashMode.On -> FlashMode.Off
                    FlashMode.Off -> FlashMode.On
                }
            }
        }
    }

    /**
     * Emits Skip so the screen closes. It is used by the error dialog's Later action and by the
     * callback given to buildState.
     */
    private fun exitCamera() {
        viewModelScope.launch(dispatchers.io()) {
            // Unlike trySend, send suspends until the buffer has room, so Skip is never dropped.
            cameraActions.send(Action.Skip)
        }
    }

    /**
     * Runs the login in the background so onUserAction is not held up.
     */
    private fun loginToMusic(service: MusicProvider) {
        viewModelScope.launch(dispatchers.io()) {
            onMusicServiceRequireLogin(service)
        }
    }

    private fun onMusicVisibilitySelected(visibility: MusicVisibility) {
        viewModelScope.launch(dispatchers.io()) {
            useCases.music.onMusicVisibilitySelected(visibility)
        }
    }

    /**
     * Applies the chosen location accuracy through onShareLocationSelected.
     */
    private fun onLocationSelected(accuracy: LocationAccuracy) {
        onShareLocationSelected(accuracy)
    }

    /**
     * Saves the chosen audience through the post-visibility use case. The new audience reaches the
     * send options through the post-visibility observer used in init.
     */
    private fun onAudienceSelected(audience: Audience) {
        viewModelScope.launch(dispatchers.io()) {
            useCases.postVisibility.set(audience)
        }
    }

    /**
     * The captureState parameter shadows the property, so storeImage gets the state captured when
     * the photo arrived and not the current one.
     */
    private suspend fun loadCaptureResult(captureState: CaptureState, cameraImage: CameraImageBitmap, file: File) {
        storeImage(captureState, cameraImage, file)
    }

    /**
     * Errors reported to onCameraError; each case picks a log level and a dialog message.
     */
    sealed interface CameraError {
        data class CameraPreviewError(val error: CameraFailure) : CameraError

        data class DoNotDisturnEnabled(val throwable: Throwable) : CameraError

        data class TakePhotoError(val error: CameraFailure) : CameraError
    }

    /**
     * Built by the lazy params property from the saved-state keys.
     */
    data class Params(
        val openFromFirstNotif: Boolean,
        val captureType: CaptureType,
        val expirationTimeMs: Long,
    )

    /**
     * Groups the use cases so the constructor takes one argument; related ones are nested by
     * feature.
     */
    data class UseCases(
        val cameraPermission: CameraPermission,
        val location: Location,
        val music: Music,
        val postVisibility: PostVisibility,
        val timerState: ObserveTimerStateUseCase,
        val isMyFirstPost: IsMyFirstPostUseCase,
        val prefetchCallaBex: PrefetchCallaBexUseCase,
        val retake: Retake,
        val observeCaptureInProgressMessageType: ObserveCaptureInProgressMessageTypeUseCase,
        val observeAvailableFriendsPostUseCase: ObserveAvailableFriendsPostUseCase,
        val observeCameraPostInfoUseCase: ObserveCameraPostInfoUseCase,
        val getCameraMainPostInfoUseCase: GetCameraMainPostInfoUseCase,
        val myPost: MyPost,
        val isRealPeople: IsRealPeopleUseCase,
    ) {
        /**
         * isEnabled feeds isCameraPermissionEnabled, and init runs request and
         * bindPermissionsWithTerms.
         */
        data class CameraPermission(
            val isEnabled: IsCameraPermissionEnabledUseCase,
            val request: RequestCameraPermissionUseCase,
            val bindPermissionsWithTerms: BindCameraPermissionsWithTermsUseCase,
        )

        data class Location(
            val bindPermissionsWithTerms: BindLocationPermissionsWithTermsUseCase,
            val locationState: ObserveLocationStateUseCase,
            val onShareLocationSelected: OnShareLocationSelectedUseCase,
        )

        /**
         * musicState feeds the send options, catchCurrentUserMusic backs the music lookups, and
         * onMusicVisibilitySelected applies a visibility choice.
         */
        data class Music(
            val onMusicVisibilitySelected: OnMusicVisibilitySelectedUseCase,
            val musicState: ObserveMusicStateUseCase,
            val catchCurrentUserMusic: CatchCurrentUserMusicUseCase,
            val getCameraResult: GetMusicCameraResultUseCase,
            val login: LoginToMusicServiceUseCase,
        )

        data class MyPost(
            val shouldDisplayDialogOnChangeMyPostVisibility: ShouldDisplayDialogOnChangeMyPostVisibilityUseCase,
            val activateFofTerm: ActivateFofTermUseCase,
            val observeIsAlwaysOnTimeUseCase: ObserveIsAlwaysOnTimeUseCase,
        )

        /**
         * set applies a chosen audience, and observe feeds the Daily send options.
         */
        data class PostVisibility(
            val set: SetPostVisibilityUseCase,
            val observe: ObservePostVisibilityUseCase,
        )

        /**
         * increment runs once for each capture that starts.
         */
        data class Retake(
            val increment: IncrementRetakeCountUseCase,
            val getCurrent: GetCurrentRetakeCountUseCase,
        )
    }
}
