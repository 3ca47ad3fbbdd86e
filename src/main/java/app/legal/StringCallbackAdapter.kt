/*
 * Wraps a String callback and passes each value on unchanged.
 */
package app.legal

class StringCallbackAdapter(
    private val onValueChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChanged(value)
    }

}
