/*
 * Bundles a visible inline picker state with its picker animations as one immutable value.
 */
package app.zensadex.timeline

import zensadex.animation.ZensadexPickerAnimations
import state.InlinePickerState

data class InlinePickerVisibleStateHolder(
    val visibleState: InlinePickerState.Visible,
    val animation: ZensadexPickerAnimations,
)
