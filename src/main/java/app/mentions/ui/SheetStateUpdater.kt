package app.mentions.ui

import androidx.compose.runtime.MutableState

/**
 * Stores the new visibility state of the sheet.
 */
class SheetStateUpdater(
    private val stateHolder: MutableState<VisibilityState>,
) : (VisibilityState) -> Unit {
    /**
     * Stores the latest state only; transitions are not checked or ordered.
     */
    override fun invoke(state: VisibilityState) {
        stateHolder.value = state
    }
}
