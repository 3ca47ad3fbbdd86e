/*
 * Reports the fixed id "other" on every toggle, whatever the new checked value.
 */
package app.deleteaccount

class OtherReasonToggleListener(
    private val onOtherToggled: (String) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onOtherToggled("other")
    }
}
