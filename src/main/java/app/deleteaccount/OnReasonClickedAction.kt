/*
 * Toggles one reason code in the checked set, retrying with compareAndSet if another update lands
 * between the read and the write.
 */
package app.deleteaccount

class OnReasonClickedAction(
    private val viewModel: SettingsDeleteMyAccountViewModel,
    private val reason: String
) {
    operator fun invoke() {
        do {
            val current = viewModel.checkedReasons.value
            val next = if (reason in current) current - reason else current + reason
        } while (!viewModel.checkedReasons.compareAndSet(current, next))
    }
}
