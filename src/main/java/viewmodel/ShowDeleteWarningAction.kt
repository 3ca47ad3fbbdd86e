/*
 * Callback that queues a delete confirmation dialog for one memory video; confirming runs
 * DeleteVideoAction with this videoId and position, cancelling runs the no-op DismissAction.
 */
package viewmodel

import alert.dialog.AlertModel
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import com.evraro.ft.R

class ShowDeleteWarningAction(
    private val viewModel: VideosMemoriesViewModel,
    private val videoId: String,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        val res = viewModel.resources
        // Nothing is deleted here; deletion happens only if the confirm action's callback is
        // invoked, with position passed on as index.
        viewModel.dialogManager.enqueue(
            alert = AlertModel.Alert(
                res.get(R.string.memories_recap_delete_warning),
                null,
                ConfirmAction(
                    res.get(R.string.general_delete_button_confirm),
                    true,
                    DeleteVideoAction(
                        viewModel = viewModel,
                        videoId = videoId,
                        index = position
                    )
                ),
                CancelAction(null, true, DismissAction)
            ),
            dismissOnAction = true
        )
    }

}
