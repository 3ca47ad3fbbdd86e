/*
 * Holds the state for a capture screen identified by the captureId saved-state argument. onNext
 * branches on the current UploadState held in Compose state, and onBack raises the backHandled
 * flag on the IO dispatcher. At construction, three coroutine objects start on the IO dispatcher
 * with this view model as their shared context. Camera permission changes are forwarded to
 * cameraTermRepository.
 */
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
import app.zensadex.ZensadexRepository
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
import config.ContactPermissionChecker
import app.permissions.model.Permission
import app.emoji.EmojiSet
import app.emoji.UploadState
import camera.state.DoNotDisturbState
import signed.urls.CallaBexRepository
import app.common.StringProvider
import terms.TermsRepository as Terms
import app.injection2.DispatcherProvider

class TakeZensaDexViewModel(
    savedStateHandle: SavedStateHandle,
    internal val analytics: MyUserRepository,
    internal val cameraRepository: StringProvider,
    internal val dispatchers: DispatcherProvider,
    internal val permissions: PermissionManager,
    internal val mediaRepository: FeedbackManager,
    internal val rendererFactory: Logger2,
    internal val faceTracker: HapticPerformer,
    internal val profileRepository: DialogQueue,
    internal val imageLoader: ZensadexRepository,
    private val cameraTermRepository: ContactPermissionChecker,
    internal val networkState: CallaBexRepository,
    internal val preferences: CaptureCompleter
) : ViewModel() {

  /**
   * Resolved on first access; it throws if the saved state has no captureId, so the screen must be
   * opened with that argument.
   */
  internal val captureId = lazy {
    savedStateHandle.get<String>("captureId")!!
  }

  internal val zensadexState = mutableStateOf<UploadState>(UploadState.Pending)

  /**
   * Reads false until the permission flow first emits.
   */
  internal val cameraAllowed = permissions.isPermissionAccepted(Permission.CameraPermission)
      .map { it.accepted }
      .stateInWhileSubscribed(viewModelScope, false)

  /**
   * receiveAsFlow hands each event to only one collector, so a second collector would split the
   * events rather than see them all.
   */
  internal val events = Channel<EmojiSet>(Channel.BUFFERED)
  internal val eventFlow = events.receiveAsFlow()

  internal val backHandled = MutableStateFlow(false)

  fun onBack() {
    viewModelScope.launch(dispatchers.io) {
      backHandled.emit(true)
    }
  }

  /**
   * Idle and Pending leave the screen through onBack, and ToUpload drops back to Pending, while
   * Finished and Uploading ignore the press.
   */
  fun onNext() {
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

  fun onPreviewError(error: DoNotDisturbState) {
    viewModelScope.launch(dispatchers.io) { PreviewErrorCoroutine(error, this@TakeZensaDexViewModel, "onPreviewError").invokeSuspend() }
  }

  /**
   * These three coroutines run concurrently, so none of them may rely on another having finished
   * first.
   */
  init {
    viewModelScope.launch(dispatchers.io) { RequestCameraPermissionCoroutine(this@TakeZensaDexViewModel).invokeSuspend() }
    viewModelScope.launch(dispatchers.io) { PreloadUploadUrlCoroutine(this@TakeZensaDexViewModel).invokeSuspend() }
    viewModelScope.launch(dispatchers.io) { ExitScreenCoroutine(this@TakeZensaDexViewModel).invokeSuspend() }
    // Re-check the camera term whenever the camera permission state changes
    cameraAllowed.filterNotNull()
        .distinctUntilChanged()
        .onEach { cameraTermRepository.check(Terms.TermType.camera, it) }
        .flowOn(dispatchers.io)
        .launchIn(viewModelScope)
  }
}
