/*
 * Forwards each new text value unchanged to the wrapped change handler.
 */
package app.mypost.delete

class TextChangedCallback(private val onTextChanged: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(value: String) {
        this.onTextChanged.invoke(value)
    }
}
