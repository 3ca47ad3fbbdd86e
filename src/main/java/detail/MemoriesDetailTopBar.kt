/*
 * Renders a MenuState's memory actions for the detail screen. Share clicks are routed through
 * MemoriesDetailMenuClickLambda and dismissal through the given callback.
 */
package detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.interaction.ButtonPriority
import memories.ShareMemories
import app.menu.MenuState

public class MemoriesDetailTopBar constructor(
    private val onItemSelected: (ShareMemories) -> Unit,
    private val visibleImageState: MutableState<ButtonPriority>,
    private val onDismiss: () -> Unit,
) {
    @Composable
    public operator fun invoke(viewState: MenuState) {
        // Keyed on the callback and the state holder, so recompositions reuse one click lambda
        // until either of them changes.
        val onShareClick = remember(this.onItemSelected, this.visibleImageState) {
            MemoriesDetailMenuClickLambda(this.visibleImageState, this.onItemSelected)
        }
        viewState.MemoryActions(onShareClick, this.onDismiss)
        return
    }
}
