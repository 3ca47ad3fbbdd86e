/*
 * Builds a confirmation alert for hiding a friend suggestion and queues it on the view model's
 * action dispatcher. The title and description insert the user's name through the view model's
 * string resolver. Only the confirm button does work: it launches HideFriendSuggestionAction in
 * viewModelScope on the IO dispatcher, so the hide runs off the main thread and ends with the view
 * model. Cancelling runs a no-op callback.
 */
package app.fof.viewmodel

import androidx.lifecycle.viewModelScope
import app.entities.BasicUser
import app.mapper3.toBasicUser
import app.ui.model.BasicUserUi
import com.evraro.ft.R
import kotlinx.coroutines.launch
import alert.dialog.AlertModel
import app.dialog.CancelAction
import app.dialog.ConfirmAction

internal class DismissFriendSuggestionDialogAction(
  private val user: BasicUserUi,
  private val viewModel: DiscoveryFofViewModel,
) {

  internal operator fun invoke() {
    // The UI model is mapped once, so the same BasicUser supplies the name for both strings and
    // reaches the hide callback.
    val basicUser = user.toBasicUser()
    val title = with(viewModel.stringResolver) {
      getFormattedString(
        textId = R.string.relationships_confirmation_hide_text,
        formatArgs = *arrayOf(basicUser.getUserName())
      )
    }

    val description = with(viewModel.stringResolver) {
      getFormattedString(
        textId = R.string.relationships_confirmation_hide_description,
        formatArgs = *arrayOf(basicUser.getUserName())
      )
    }

    val buttonText = with(viewModel.stringResolver) {
      get(R.string.relationships_confirmation_hide_button)
    }

    val confirmAction =
      ConfirmAction(buttonText, true, HideConfirmCallback(viewModel, basicUser))
    val cancelAction = CancelAction(null, true, HideCancelNoOpCallback)
    with(viewModel) { actionDispatcher.enqueue(AlertModel.Alert(title, description, confirmAction, cancelAction), true) }
  }

  private class HideConfirmCallback(
    private val viewModel: DiscoveryFofViewModel,
    private val user: BasicUser,
  ) : () -> Unit {
    override fun invoke() {
      with(viewModel) {
        // this@with is the view model rather than the coroutine scope, because the action needs
        // the view model's interactor.
        viewModelScope.launch(dispatchers.io()) { HideFriendSuggestionAction(this@with, user).invoke() }
      }
    }
  }

  private object HideCancelNoOpCallback : () -> Unit {
    override fun invoke() {}
  }
}
