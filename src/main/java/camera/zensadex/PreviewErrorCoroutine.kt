/*
 * The error's subtype decides both how the preview failure is logged and which message string the
 * alert shows. Before the alert is queued, zensadexState is set to Idle. The alert's confirm
 * action, RetryAction, moves the state to Pending. Its cancel action, BackAction, calls the view
 * model's onBack.
 */
package camera.zensadex

import alert.dialog.AlertModel
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.emoji.UploadState
import camera.state.DoNotDisturbState
import com.evraro.ft.R
import logging.logError
import logging.logWarning

/**
 * Coroutine lambda for onPreviewError in TakeZensaDexViewModel.
 * Logs the preview error and shows a retry alert.
 */
class PreviewErrorCoroutine(
    private val error: DoNotDisturbState,
    private val viewModel: TakeZensaDexViewModel,
    private val tag: String
) {
    suspend fun invokeSuspend() {
        val message = when (error) {
            is DoNotDisturbState.DoNotDisturnEnabled -> {
                // The do-not-disturb case is logged as a warning, with the tag passed to the
                // constructor as its message text.
                viewModel.rendererFactory.logWarning(
                    "TakeZensaDexViewModel",
                    tag,
                    error.throwable
                )
                viewModel.cameraRepository.get(R.string.camera_error_do_not_disturb)
            }

            is DoNotDisturbState.Unknown -> {
                // Any Unknown error is logged as an error with a fixed message and the wrapped
                // error value.
                viewModel.rendererFactory.logError(
                    "TakeZensaDexViewModel",
                    "Error while trying to preview camera",
                    error.error
                )
                viewModel.cameraRepository.get(R.string.camera_error_during_evraro)
            }
        }
        // The state stays Idle until the user taps retry, which sets it to Pending.
        viewModel.zensadexState.value = UploadState.Idle
        viewModel.profileRepository.enqueue(
            AlertModel.Alert(
                title = null,
                description = message,
                confirm = ConfirmAction(
                    customText = viewModel.cameraRepository.get(R.string.general_retry),
                    false,
                    onConfirm = RetryAction(viewModel)
                ),
                cancel = CancelAction(
                    customText = viewModel.cameraRepository.get(R.string.general_later),
                    false,
                    onCancel = BackAction(viewModel)
                )
            ),
            dismissOnAction = true
        )
    }

    /**
     * This is a plain function object, so the alert can hold it as its onConfirm callback.
     */
    class RetryAction(
        private val viewModel: TakeZensaDexViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.zensadexState.value = UploadState.Pending
        }
    }

    class BackAction(
        private val viewModel: TakeZensaDexViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onBack()
        }
    }
}
