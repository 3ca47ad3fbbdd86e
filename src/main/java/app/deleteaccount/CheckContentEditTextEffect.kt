/*
 * Moves focus to the given requester, then runs the suspend action once requestFocus returns.
 */
package app.deleteaccount

import androidx.compose.ui.focus.FocusRequester

suspend fun CheckContentEditTextEffect(
    editState: FocusRequester,
    action: suspend () -> Unit
) {
    editState.requestFocus()
    action.invoke()
}
