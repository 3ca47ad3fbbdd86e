/*
 * Applies a new audience to one of the user's own posts from the reactions screen, either at once
 * or after asking through a dialog. The private extension asks the dialog-mode use case which mode
 * fits the chosen audience. In the complete mode it hides the audience sheet, calls the change use
 * case and turns each failure kind into a snackbar. In the dialog mode it queues an alert whose
 * buttons launch switchAudienceToFof. The continuation class binds a view model, audience and post
 * id so the change can be run later as a suspend function of a scope.
 */
package app.reactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.entities.Audience
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.domain.mypost.ChangeVisibilityDialogMode
import picture.PostError
import analytics4.ScreenName
import alert.dialog.AlertModel
import com.evraro.ft.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun ReactionsViewModel.changePostVisibility(visibility: Audience, postId: String) {
    // Only two modes do anything; every other mode falls to the else branch and leaves the post
    // and the sheet as they are.
    when (useCases.shouldDisplayDialogOnChangeMyPostVisibility.computeShouldDisplayDialog(visibility)) {
        ChangeVisibilityDialogMode.COMPLETE_CHANGE_POST_AUDIENCE -> {
            // Closed before the change request starts, so the sheet goes even when the change
            // later fails.
            audienceSheet.value = false
            // Only failures are handled here: a Generic error shows its cause, and Missing shows
            // the fixed "too much" audience text instead of an error detail.
            useCases.changeMyPostVisibility(
                postId = postId,
                audience = visibility,
                screen = ScreenName.Reactions,
                automatic = true
            ).onFailure(
                action = {
                    when (it) {
                        is PostError.Generic -> snackbarHelper.displayError(it.cause)
                        is PostError.Missing -> snackbarHelper.showSnackWithAction(
                            text = stringResources.get(R.string.change_audience_error_too_much)
                        )
                    }
                }
            )
        }

        // Here the change is not made yet: the alert is queued, and dismissOnAction closes it
        // after either button is pressed.
        ChangeVisibilityDialogMode.DIALOG_AND_WARNING -> {
            // Confirm passes true and cancel passes false to switchAudienceToFof. Both run in
            // viewModelScope on the IO dispatcher, apart from the coroutine that queued the alert.
            dialogQueue.enqueue(
                alert = AlertModel.Alert(
                    title = stringResources.get(R.string.timeline_fof_activation_change_audience_dialog_title),
                    description = stringResources.get(R.string.timeline_fof_activation_change_audience_dialog_content),
                    confirm = ConfirmAction(
                        customText = stringResources.get(R.string.general_ok),
                        isCritical = false,
                        onConfirm = {
                            viewModelScope.launch(dispatchers.io()) { switchAudienceToFof(true) }
                        }
                    ),
                    cancel = CancelAction(
                        customText = null,
                        onCancel = { viewModelScope.launch(dispatchers.io()) { switchAudienceToFof(false) } }
                    )
                ),
                dismissOnAction = true
            )
        }

        else -> Unit
    }
}

/** The audience change that [SubmitPostReport] launches for [postId]. */
class ChangePostVisibilityContinuation(
    private val viewModel: ReactionsViewModel,
    private val audience: Audience,
    private val postId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. On the dialog path this returns as soon as the alert is
     * queued, before the user answers.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.changePostVisibility(audience, postId)
}
