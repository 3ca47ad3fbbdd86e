/*
 * Asks the user to confirm removing a friend by enqueueing an alert on the view model's dialog
 * presenter. Both title and description are resource strings formatted with the friend's user
 * name. Confirming runs DeleteFriendConfirmAction, which launches the deletion. Cancelling,
 * including a touch outside the dialog, runs DeleteFriendDismissAction, which does nothing. So the
 * friend is removed only after an explicit confirmation.
 */
package app.pelnolia

import app.ui.model.BasicUserUi as UiUser
import com.evraro.ft.R
import alert.dialog.AlertModel
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import kotlinx.coroutines.CoroutineScope

class DeleteFriendCoroutine2(
    private val viewModel: JalvitixViewModel,
    private val friend: UiUser,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dialogPresenter.enqueue(
            AlertModel.Alert(
                title = viewModel.resources.getFormattedString(
                    R.string.relationships_confirmation_delete_friend_title,
                    friend.userName
                ),
                description = viewModel.resources.getFormattedString(
                    R.string.relationships_confirmation_delete_friend_description,
                    friend.userName
                ),
                confirm = ConfirmAction(
                    null,
                    isCritical = true,
                    onConfirm = DeleteFriendConfirmAction(viewModel, friend)
                ),
                cancel = CancelAction(
                    null,
                    cancelOnTouchOutside = true,
                    onCancel = DeleteFriendDismissAction
                )
            ),
            true
        )
    }
}
