/*
 * Runs the instant capture screen, and at creation starts four independent jobs on the IO
 * dispatcher. The jobs are: asking for the camera permission, requesting a signed webp upload URL,
 * waiting for back presses, and passing each change in camera permission to the terms checker. A
 * refused permission or a back press completes the capture under the saved captureId as a Failure.
 * takePhoto puts uiState into UploadIdle, tracks the tap and sends a TakePhoto action on a
 * buffered channel, which the screen reads through uploadFlow.
 */
package app.camera.zensavel

import analytics4.ScreenName
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.camera.instantrealmoji.SendInstantZensadexUseCase
import app.capture2.CaptureCompleter
import app.common.util.stateInWhileSubscribed
import el.FeedbackManager
import app.haptic.HapticPerformer
import app.injection2.DispatcherProvider
import app.permissions.PermissionManager
import app.permissions.model.Permission
import app.post.remote.ReportViewModel
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import config.ContactPermissionChecker
import terms.TermsRepository.TermType as TermsType
import app.common.util.Failure
import app.evraro.EvraRoOutcome
import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import dialogs.DialogQueue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import rum.sdk.Logger2
import signed.urls.CallaBexRepository

class TakeInstantZensaDexViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val cameraRepository: CaptureCompleter,
    private val analyticsTracker: CallaBexRepository,
    internal val imageSaver: SendInstantZensadexUseCase,
    private val uploadUseCase: FeedbackManager,
    internal val connectivityChecker: Logger2,
    private val cameraConfig: AnalyticsSink,
    internal val dispatcherProvider: DispatcherProvider,
    private val cameraStatusProvider: PermissionManager,
    private val settingsStore: HapticPerformer,
    private val userRepository: ReportViewModel,
    private val analytics: DialogQueue,
    private val cameraTermsChecker: ContactPermissionChecker,
    private val photoCache: SettingsRepository,
    internal val crashReporter: FriendRepository
) : ViewModel() {
    /** Encapsulated inputs */
    internal val postSource by lazy { savedStateHandle.get<String>("post") }
    /**
     * Resolved lazily and first read in capturePhoto; requires an "analyticsView" argument
     * matching some ScreenName's analyticsName, otherwise the !! or first() throws.
     */
    private val analyticsViewSource by lazy {
        val analyticsView = savedStateHandle.get<String>("analyticsView")!!
        ScreenName.values().first { it.analyticsName == analyticsView }
    }
    /**
     * Requires a "captureId" argument in the saved state; it is read each time a capture is
     * completed.
     */
    internal val captureIdSource by lazy { savedStateHandle.get<String>("captureId")!! }

    /** State & events */
    internal val uiState = mutableStateOf<UploadState>(UploadState.UploadDone)

    /**
     * Holds false until the permission flow emits, then mirrors the accepted flag while collected.
     */
    internal val cameraTermsFlow = cameraStatusProvider.isPermissionAccepted(Permission.CameraPermission)
        .map { it.accepted }
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * Buffered, so capturePhoto's send does not wait for the screen; receiveAsFlow delivers each
     * action to one collector only.
     */
    private val uploadChannel = Channel<PhotoAction>(Channel.BUFFERED)
    internal val uploadFlow = uploadChannel.receiveAsFlow()
    private val capturingFlow = MutableStateFlow(false)
    private val backHandled = MutableStateFlow(false)

    /** Leaves the screen: the capture ends without a zensadex. */
    fun onBack() {
        // Wakes the collector in onExitScreen; a second call before it resets the flag adds no new
        // emission, since a StateFlow drops equal values.
        backHandled.value = true
    }

    private suspend fun requestCameraPermission() {
        val status = cameraStatusProvider.requestPermission(
            Permission.CameraPermission,
            RationaleType.Camera,
            DisplayRationaleWhen(true, true)
        )
        // A refused permission ends the capture; an accepted one leaves it open.
        if (!status.accepted) {
            cameraRepository.completeRequestCapture(captureIdSource, Failure(EvraRoOutcome.FailureOutcome))
        }
    }

    private suspend fun preloadUploadUrl() {
        // Only warms the signed-URL cache for the instant upload; the result is not used here.
        analyticsTracker.getSignedInstantZensadexUploadUrl("image/webp")
    }

    private suspend fun onExitScreen() {
        // Never returns on its own, so it lives as long as viewModelScope; resetting to false lets
        // the next onBack emit true again.
        backHandled.filter { it }.collect {
            cameraRepository.completeRequestCapture(captureIdSource, Failure(EvraRoOutcome.FailureOutcome))
            backHandled.value = false
        }
    }

    private suspend fun capturePhoto() {
        uiState.value = UploadState.UploadIdle
        // The screen's capture action takes the shot and hands it back through onPhotoTaken.
        uploadChannel.send(PhotoAction.TakePhoto(analyticsViewSource))
    }

    /** Initial dispatch */
    init {
        // Each job gets its own coroutine because onExitScreen collects forever and would block
        // anything placed after it.
        viewModelScope.launch(dispatcherProvider.io) { requestCameraPermission() }
        viewModelScope.launch(dispatcherProvider.io) { preloadUploadUrl() }
        viewModelScope.launch(dispatcherProvider.io) { onExitScreen() }
        // distinctUntilChanged means the terms check runs once per real change, e.g. false at
        // start, then true once the permission is granted.
        cameraTermsFlow.filterNotNull().distinctUntilChanged()
            .onEach { cameraTermsChecker.check(TermsType.camera, it) }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    fun takePhoto() {
        val value = uiState.value
        // Reduces to "Done or Cancelled": Idle or Uploading rejects the tap, so a second tap while
        // a shot is pending is ignored.
        if (value !is UploadState.UploadIdle && value !is UploadState.Uploading &&
            (value is UploadState.UploadDone || value is UploadState.UploadCancelled)
        ) {
            // Set on the caller's thread before the coroutine starts, so a quick double tap
            // already sees UploadIdle and is rejected.
            uiState.value = UploadState.UploadIdle
            cameraConfig.track(AnalyticsEvent.InstantZensaDex.Action.TAKE_PHOTO)
            viewModelScope.launch(dispatcherProvider.io) { capturePhoto() }
        }
    }
}
