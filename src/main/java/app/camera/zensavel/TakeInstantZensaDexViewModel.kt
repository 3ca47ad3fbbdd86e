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
import app.report.ReportViewModel
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import app.terms.ContactPermissionChecker
import app.terms.Terms.TermsType
import dialogs.DialogQueue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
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
    private val cameraRepository: CaptureCompleter,
    private val analyticsTracker: CallaBexRepository,
    private val imageSaver: SendInstantZensadexUseCase,
    private val uploadUseCase: FeedbackManager,
    private val connectivityChecker: Logger2,
    private val cameraConfig: AnalyticsSink,
    private val dispatcherProvider: DispatcherProvider,
    private val cameraStatusProvider: PermissionManager,
    private val settingsStore: HapticPerformer,
    private val userRepository: ReportViewModel,
    private val analytics: DialogQueue,
    private val cameraTermsChecker: ContactPermissionChecker,
    private val photoCache: SettingsRepository,
    private val crashReporter: FriendRepository
) : ViewModel() {
    /** Encapsulated inputs */
    private val postSource by lazy { savedStateHandle.get<String>("post") }
    /**
     * Throws if the argument is missing or matches no ScreenName value. Because it is lazy, this
     * happens only on first use.
     */
    private val analyticsViewSource by lazy {
        val analyticsView = savedStateHandle.get<String>("analyticsView")!!
        ScreenName.values().first { it.value == analyticsView }
    }
    /**
     * This is a required argument, and a missing value throws on first access.
     */
    private val captureIdSource by lazy { savedStateHandle.get<String>("captureId")!! }

    /** State & events */
    private val uiState = mutableStateOf<UploadState>(UploadState.UploadDone)

    /**
     * Starts as false until the permission flow first emits.
     */
    private val cameraTermsFlow = cameraStatusProvider.isPermissionAccepted(Permission.Camera)
        .map { it.accepted }
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * Buffered, so sends do not suspend until the buffer fills. Each state is received by one
     * collector only.
     */
    private val uploadChannel = Channel<UploadState>(Channel.BUFFERED)
    private val uploadFlow = uploadChannel.receiveAsFlow()
    private val capturingFlow = MutableStateFlow(false)

    /** Initial dispatch */
    init {
        // Each start task runs in its own coroutine on the IO dispatcher, so a slow one does not
        // hold up the others.
        viewModelScope.launch(dispatcherProvider.io) { requestCameraPermission() }
        viewModelScope.launch(dispatcherProvider.io) { preloadUploadUrl() }
        viewModelScope.launch(dispatcherProvider.io) { onExitScreen() }
        // Passes the camera permission to the terms checker only when the value changes, including
        // the initial false.
        cameraTermsFlow.filterNotNull().distinctUntilChanged()
            .onEach { cameraTermsChecker.check(TermsType.camera, it) }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    /**
     * Starts a capture only from UploadDone or UploadCancelled. Taps while idle or uploading do
     * nothing.
     */
    fun takePhoto() {
        val value = uiState.value
        if (value !is UploadState.UploadIdle && value !is UploadState.Uploading &&
            (value is UploadState.UploadDone || value is UploadState.UploadCancelled)
        ) {
            // Tracked before the capture is launched, so the event is logged even if capture
            // fails.
            cameraConfig.track(AnalyticsEvent.InstantZensaDex.Action.TAKE_PHOTO)
            viewModelScope.launch(dispatcherProvider.io) { capturePhoto() }
        }
    }
}
