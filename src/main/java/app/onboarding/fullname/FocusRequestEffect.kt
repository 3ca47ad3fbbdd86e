/*
 * Wraps a FocusRequester so a single run() call asks for focus.
 */
package app.onboarding.fullname

import androidx.compose.ui.focus.FocusRequester

internal class FocusRequestEffect(
    private val focusRequester: FocusRequester
)  {
    public fun run() {
        focusRequester.requestFocus()
    }
}
