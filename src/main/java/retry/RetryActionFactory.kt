package retry

import alert.dialog.AlertModel
import app.common.StringProvider
import app.dialog.ConfirmAction
import com.evraro.ft.R

/**
 * Builds the "something went wrong" alert whose one button runs the given retry action.
 */
class RetryActionFactory(private val strings: StringProvider) {
    fun create(action: () -> Unit): AlertModel = AlertModel.Alert(
        title = null,
        description = strings[R.string.general_error_retry],
        confirm = ConfirmAction(customText = strings[R.string.general_retry], isCritical = false, onConfirm = action),
        cancel = null,
    )
}
