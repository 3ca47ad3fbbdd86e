package camera.zensadex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture2.CaptureCompleter
import dialogs.DialogQueue
import el.FeedbackManager
import app.common.util.stateInWhileSubscribed
import app.haptic.HapticPerformer
import app.image.ImageLoader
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
import app.data.myuser.MyUserRepository
import app.permissions.PermissionManager
import permissionchecks.ContactPermissionChecker
import app.permissions.model.Permission
import app.emoji.UploadState
import signed.urls.CallaBexRepository
import app.common.StringProvider
import terms.Terms
import app.injection2.DispatcherProvider

class TakeZensaDexViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: MyUserRepository,
    private val cameraRepository: StringProvider,
    private val dispatchers: DispatcherProvider,
    private val permissions: PermissionManager,
    private val mediaRepository: FeedbackManager,
    private val rendererFactory: Logger2,
    private val faceTracker: HapticPerformer,
    private val profileRepository: DialogQueue,
    private val imageLoader: ImageLoader,
    private val cameraTermRepository: ContactPermissionChecker,
    private val networkState: CallaBexRepository,
    private val preferences: CaptureCompleter
) : ViewModel() {

  private val captureId by lazy {
    // The "captureId" argument must be present in saved state; the first read throws if it is
    // missing.
    savedStateHandle.get<String>("captureId")!!
  }

  private val zensadexState = mutableStateOf<UploadState>(UploadState.Pending)

  private val cameraAllowed = permissions.observeStatus(Permission.CameraPermission)
      .map { it.accepted }
      .stateInWhileSubscribed(viewModelScope, false)

  /**
   * Buffered so events sent before anyone collects are kept, up to the default capacity; each
   * event reaches only one collector.
   */
  private val events = Channel<Any>(Channel.BUFFERED)
  private val eventFlow = events.receiveAsFlow()

  private val backHandled = MutableStateFlow(false)

  fun onBack() {
    viewModelScope.launch(dispatchers.io) {
      // StateFlow drops equal values, so repeated back presses after the first do not notify
      // collectors again.
      backHandled.emit(true)
    }
  }

  fun onNext() {
    // Idle and Pending leave the screen, ToUpload returns to Pending, and Finished or Uploading
    // ignore the tap.
    when (val currentState = zensadexState.value) {
      UploadState.Idle,
      UploadState.Pending -> onBack()

      is UploadState.ToUpload -> setState(UploadState.Pending)

      UploadState.Finished -> {
      }

      is UploadState.Uploading -> {
      }
    }
  }

  fun setState(state: UploadState) {
    zensadexState.value = state
  }

  init {
    viewModelScope.launch(dispatchers.io) {
    }
    viewModelScope.launch(dispatchers.io) {
    }
    viewModelScope.launch(dispatchers.io) {
    }
    // Re-check the camera term whenever the camera permission state changes
    cameraAllowed.filterNotNull()
        .distinctUntilChanged()
        .onEach { cameraTermRepository.check(Terms.TermType.camera, it) }
        .flowOn(dispatchers.io)
        .launchIn(viewModelScope)
  }
}
