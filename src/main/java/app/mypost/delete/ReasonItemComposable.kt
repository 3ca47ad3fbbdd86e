/*
 * Passes the reason and its click handler straight to ReasonItem.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable

@Composable
fun ReasonItemComposable(reason: DeleteMyPostViewModel.Reason, onClick: () -> Unit) {
    ReasonItem(reason, onClick)
}
