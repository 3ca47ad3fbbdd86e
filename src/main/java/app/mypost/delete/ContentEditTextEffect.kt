/*
 * Requests focus through the given requester, then runs the suspend action only after that call
 * returns.
 */
package app.mypost.delete

import androidx.compose.ui.focus.FocusRequester

public suspend fun ContentEditTextEffect(focusRequester: FocusRequester, suspendAction: suspend () -> Unit) {
    focusRequester.requestFocus()
    suspendAction()
}
