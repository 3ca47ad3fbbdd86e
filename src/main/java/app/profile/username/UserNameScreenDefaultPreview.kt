/*
 * Composable that renders only UsernameTopBar, with no view state or callbacks.
 */
package app.profile.username

import androidx.compose.runtime.Composable

object UserNameScreenDefaultPreview {
    @Composable
    operator fun invoke() {
        UsernameTopBar()
    }
}
