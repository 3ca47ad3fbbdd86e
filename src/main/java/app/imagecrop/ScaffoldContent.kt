/*
 * Lays out a horizontal bar with a cancel text button at the start and a save button at the end.
 * Cancel runs the supplied onBack, while save writes a new ResetState into the shared state
 * through ResetStateAction, so anything reading that state sees the replacement.
 */
package app.imagecrop

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.ResetState
import app.theme.Spacing
import terms.remote.model.rememberOnClick

private class ScaffoldContent(
    private val state: MutableState<ResetState>,
    private val onBack: () -> Unit,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.contentPadding, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(
                onClick = rememberOnClick(onBack),
                content = ButtonContents.cancelButton,
            )
            // The weighted spacer takes all remaining width, pushing the save button to the far
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // remember(state) reuses one ResetStateAction until a different state object is
            // passed, avoiding a new callback on each recomposition.
            TextButton(
                onClick = rememberOnClick(remember(state) { ResetStateAction(state) }),
                content = ButtonContents.saveButton,
            )
        }
    }

}
