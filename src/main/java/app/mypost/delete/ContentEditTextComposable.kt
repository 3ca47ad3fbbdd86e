/*
 * A composable wrapper that passes every argument unchanged and in the same order to
 * ContentEditText, including the focus requester and the suspend focus callback.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

@Composable
fun ContentEditTextComposable(modifier: Modifier, title: String, subtitle: String, onClick: () -> Unit, onTextChanged: (String) -> Unit, focusRequester: FocusRequester, onFocusRequested: suspend () -> Unit) {
    ContentEditText(modifier, title, subtitle, onClick, onTextChanged, focusRequester, onFocusRequested)
}
