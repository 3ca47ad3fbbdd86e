package app.zensadex.timeline

import app.zensadex.picker.AnimationSpec
import app.zensadex.picker.ZensadexTarget
import kotlinx.collections.immutable.ImmutableList
import state.InlineZensaDexViewState

/**
 * The inline zensadex picker: hidden (and whether it hides animated), or shown on [Shown.type]
 * with one item per zensadex; [Shown.count] is how it was opened (2 by the user, 1 automatically).
 */
sealed interface InlineZensaDexPickerState {
    data class Hidden(val animation: AnimationSpec) : InlineZensaDexPickerState

    data class Shown(
        val type: ZensadexTarget,
        val isOverlayVisible: Boolean,
        val items: ImmutableList<InlineZensaDexViewState>,
        val count: Int,
    ) : InlineZensaDexPickerState
}
