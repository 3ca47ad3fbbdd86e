/*
 * UI state for one button: its label and whether it is enabled. SendNewCode is always enabled,
 * Waiting never is, and Continue takes its enabled flag from the caller.
 */
package app.phonecode

sealed class ButtonState(text: String, open val isEnabled: Boolean) {
    abstract val text: String

    data class SendNewCode(override val text: String) : ButtonState(text, true)
    data class Continue(override val text: String, override val isEnabled: Boolean) :
        ButtonState(
            text,
            isEnabled,
        )

    data class Waiting(override val text: String) : ButtonState(text, false)
}
