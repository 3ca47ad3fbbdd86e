/*
 * Drives the post report flow: it reads the post id and originating screen from navigation
 * arguments, splits the reasons into two pages, and moves a ReportPostState through selection,
 * comments, sending and sent. UI callbacks update the state and emit navigation events on a shared
 * flow. Sending runs on the io dispatcher in a stored job that going back can cancel.
 */
package app.report.post

import alert.dialog.AlertModel
import analytics4.ScreenName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.dialog.ConfirmAction
import app.domain.moderation.ReportPostUseCase
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.report.model.ReportReason
import com.evraro.ft.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.DialogQueue
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReportPostViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val router: DeepLinkNavigator,
    val dispatchers: DispatcherProvider,
    private val errorDialogs: FeedbackManager,
    val dialogManager: DialogQueue,
    val resources: StringProvider,
    private val reportUseCase: ReportPostUseCase
) : ViewModel() {

  /**
   * One-off navigation requests for the UI, emitted on a shared flow without replay, so an event
   * sent while nothing collects is lost.
   */
  sealed interface ReportPostEvent {
    object NavigateBack : ReportPostEvent
    object NavigateToComments : ReportPostEvent
    object NavigateToMoreReasons : ReportPostEvent
  }

  /**
   * Holds the in-flight send so that onBack can cancel it.
   */
  var reportJob: Job? = null

  private val _currentState = MutableStateFlow<ReportPostState>(ReportPostState.SelectingReason)

  val state = _currentState.asStateFlow()

  private val _events = MutableSharedFlow<ReportPostEvent>()
  val eventsFlow = _events.asSharedFlow()

  // The first page shows the first four reasons, the second page the rest
  val reasons = MutableStateFlow(
      listOf(ReportReason.values().filter {
        // Two old reasons are left out of both pages.
        it != ReportReason.OLD_INNAPROPRIATE && it != ReportReason.OLD_UNDESIRABLE
      }).run {
        // The filtered list is wrapped so first() refers to it, then split: with ten reasons left,
        // page one gets four and page two the other six.
        listOf(first().take(4), first().takeLast(first().size - 4))
      }
  ).asStateFlow()

  // ID of the post being reported
  private lateinit var postId: String
  private lateinit var fromAnalyticsView: ScreenName

  init {
    // A missing itemId, a missing screen value, or a value matching no ScreenName all throw here,
    // and the catch turns that into an error snackbar and a pop.
    try {
      postId = savedStateHandle.get<String>("itemId") ?: throw Exception()
      val fromAnalyticsViewVal = savedStateHandle.get<String>("fromAnalyticsViewValue")!!
      fromAnalyticsView = ScreenName.values().first { it.analyticsName() == fromAnalyticsViewVal }
    } catch (ex: Exception) {
      viewModelScope.launch(dispatchers.io) {
        navigationArgumentsError()
      }
    }
  }

  private suspend fun navigationArgumentsError() {
    val message = resources.get(R.string.general_error_retry)
    errorDialogs.showSnackWithAction(message)
    router.pop()
  }

  /**
   * Stores the reason in the comment state before asking the UI to open the comment screen.
   */
  suspend fun onReasonSelected(reason: ReportReason) {
    _currentState.value = ReportPostState.AddingComments(reason)
    _events.emit(ReportPostEvent.NavigateToComments)
  }

  fun onCommentsAdded(comments: String) {
    val commentsState = _currentState.value
    // Acts only while adding comments, so a second tap during sending is ignored.
    if (commentsState is ReportPostState.AddingComments) {
      val reason = commentsState.reason

      _currentState.value = ReportPostState.SendingReport(reason, comments)

      reportJob = viewModelScope.launch(dispatchers.io) {
        sendReport(reason, comments)
      }
    }
  }

  private suspend fun sendReport(reason: ReportReason, comments: String) {
    when (val response = reportUseCase(
        postId,
        reason,
        comments,
        fromAnalyticsView
    )) {
      is Failure -> {
        // Returning to AddingComments with the same reason re-enables sending so the user can
        // retry.
        _currentState.value = ReportPostState.AddingComments(reason)
        errorDialogs.displayError(response.value)
      }

      is Success -> {
        _currentState.value = ReportPostState.ReportSent

        val alert =
            AlertModel.Alert(
                resources.get(R.string.report_we_have_received_your_report),
                resources.get(R.string.report_thank_you),
                ConfirmAction(
                    resources.get(R.string.general_ok), false, PopBackAction(this)
                ),
                null
            )

        // The alert's confirm action is a PopBackAction, which pops the screen through the router.
        dialogManager.enqueue(alert, true)
      }
    }
  }

  fun onBack() {
    viewModelScope.launch {
      // The selecting and sent states keep their state, but every branch still ends by emitting
      // NavigateBack.
      when (_currentState.value) {
        ReportPostState.SelectingReason -> Unit
        ReportPostState.ReportSent -> Unit
        ReportPostState.MorePostReasons -> {
          _currentState.value = ReportPostState.SelectingReason
        }
        is ReportPostState.AddingComments -> {
          val newState = when (_currentState.value) {
            is ReportPostState.AddingComments -> {
              val reason = (_currentState.value as ReportPostState.AddingComments).reason

              // Goes back to whichever page holds the reason: a reason among the first four
              // returns to SelectingReason, and any other returns to MorePostReasons.
              if (reasons.value.first().contains(reason)) ReportPostState.SelectingReason else ReportPostState.MorePostReasons
            }
            else -> ReportPostState.SelectingReason
          }

          _currentState.value = newState
        }
        is ReportPostState.SendingReport -> {

          // Cancels the running send, then picks the page the same way as for AddingComments.
          reportJob?.cancel()

          val newState = when (_currentState.value) {
            is ReportPostState.SendingReport -> {
              val reason = (_currentState.value as ReportPostState.SendingReport).reason

              if (reasons.value.first().contains(reason))
                  ReportPostState.SelectingReason
              else ReportPostState.MorePostReasons
            }
            else -> ReportPostState.SelectingReason
          }

          _currentState.value = newState
        }
      }
      _events.emit(ReportPostEvent.NavigateBack)
    }
  }

  fun onMorePostReasonsSelected() {
    viewModelScope.launch {
      // Marks the second page as shown, which onBack later undoes by returning to SelectingReason.
      _currentState.value = ReportPostState.MorePostReasons
      _events.emit(ReportPostEvent.NavigateToMoreReasons)
    }
  }
}
