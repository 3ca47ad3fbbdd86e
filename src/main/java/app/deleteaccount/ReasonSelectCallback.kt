/*
 * Selection callback that ignores the Boolean and passes the reason's analyticsId to
 * onTextChanged.
 */
package app.deleteaccount

class ReasonSelectCallback(
    private val onTextChanged: (String) -> Unit,
    private val item: SettingsDeleteMyAccountViewModel.Reason
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        onTextChanged(item.analyticsId)
    }
}
