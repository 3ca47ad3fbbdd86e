/*
 * Icon animation contract: hiding driven by picker state, a visibility toggle, and primary and
 * secondary alpha states.
 */
package zensadex.animation.icon

import zensadex.animation.ZensadexPickerState
import state.AlphaState

internal interface ZensadexIconAnimations {
    suspend fun hide(state: ZensadexPickerState)
    suspend fun display(visible: Boolean)

    val primaryState: AlphaState
    val secondaryState: AlphaState
}
