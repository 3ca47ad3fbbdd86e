/*
 * Requests focus on the given requester every time it is called.
 */
package app.editcaption.params

import androidx.compose.ui.focus.FocusRequester

private fun CaptionFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
