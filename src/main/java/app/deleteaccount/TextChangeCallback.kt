/*
 * Function object that forwards each text change unchanged to the wrapped callback.
 */
package app.deleteaccount

class TextChangeCallback(
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onTextChanged(text)
    }
}
