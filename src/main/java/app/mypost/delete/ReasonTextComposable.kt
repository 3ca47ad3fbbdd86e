/*
 * Shows only the reason's text through BodyText and ignores its other fields.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable

@Composable
fun ReasonTextComposable(reason: DeleteMyPostViewModel.Reason) {
    BodyText(reason.text)
}
