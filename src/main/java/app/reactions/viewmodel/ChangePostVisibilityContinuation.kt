package app.reactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.entities.Audience
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.domain.mypost.ChangeVisibilityDialogMode
import picture.PostError
import analytics4.ScreenName
import alert.dialog.AlertModel
import app.feed.model.PageAction
import com.evraro.ft.R
import kotlinx.coroutines.launch

private suspend fun ReactionsViewModel.changePostVisibility(visibility: Audience, postId: String) {
    // The dialog mode picks the path: change directly, show a warning dialog first, or do nothing
    // for any other mode.
    when (useCases.computeShouldDisplayDialog(visibility)) {
        ChangeVisibilityDialogMode.COMPLETE_CHANGE_POST_AUDIENCE -> {
            // Emitted before the change request starts, so listeners see it even when the change
            // later fails.
            events.emit(PageAction.AudienceChanging)
            // Only failures get feedback here; a Missing error shows the too-much snackbar instead
            // of the generic error display.
            useCases.changePostVisibility(
                postId = postId,
                audience = visibility,
                screen = ScreenName.Reactions,
                automatic = true
            ).foldAll(
                failure = {
                    when (it) {
                        is PostError.Generic -> feedbackManager.displayError(it.cause)
                        is PostError.Missing -> feedbackManager.showSnackWithAction(
                            label = stringResources.get(R.string.change_audience_error_too_much)
                        )
                    }
                }
            )
        }

        ChangeVisibilityDialogMode.DIALOG_AND_WARNING -> {
            // Confirming passes true and cancelling passes false to switchAudienceFof; each is
            // launched on the IO dispatcher because the click handlers cannot suspend.
            dialogQueue.enqueue(
                alert = AlertModel.Alert(
                    title = dialogFactory.stringResources.get(R.string.timeline_fof_activation_change_audience_dialog_title),
                    subtitle = dialogFactory.stringResources.get(R.string.timeline_fof_activation_change_audience_dialog_content),
                    confirm = ConfirmAction(
                        label = dialogFactory.stringResources.get(R.string.general_ok),
                        isDestructive = false,
                        onClick = {
                            viewModelScope.launch(dispatchers.io()) { switchAudienceFof(true) }
                        }
                    ),
                    cancel = CancelAction(
                        label = null,
                        isDestructive = false,
                        onClick = { viewModelScope.launch(dispatchers.io()) { switchAudienceFof(false) } }
                    )
                ),
                allowsSkip = true
            )
        }

        else -> Unit
    }
}
