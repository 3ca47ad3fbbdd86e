/*
 * Bundles a modifier, view state and value-change callback into one composable object that renders
 * UsernameContent when invoked.
 */
package app.profile.username

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class UserNameFieldContent(
    private val modifier: Modifier,
    private val state: EditUserNameViewModel.ViewState,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        UsernameContent(modifier, state, onValueChange)
    }
}
