/*
 * Composable that takes no parameters and emits a single MoreVertIcon with its tint set to
 * BlackColor.
 */
package app.design.bottombar

import androidx.compose.runtime.Composable

@Composable
fun ContentRecomposer() {
    MoreVertIcon(tint = BlackColor)
}
