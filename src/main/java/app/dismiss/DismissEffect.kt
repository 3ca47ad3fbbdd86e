/*
 * Calls onDismiss only when the observed visibility state currently reads true.
 */
package app.dismiss

import androidx.compose.runtime.State

suspend fun DismissEffect(visibleState: State<Boolean>, onDismiss: () -> Unit) {
    if (visibleState.value) {
        onDismiss()
    }
}
