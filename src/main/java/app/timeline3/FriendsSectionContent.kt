package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.feed.blur.FeedClickEvent
import app.timeline.friends.TimelineViewState

public class FriendsSectionContent(
    @JvmField val state: TimelineViewState,
    @JvmField val onTextAction: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val onEvent: (FeedClickEvent) -> Unit,
    changed1: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$item`: LazyItemScope, it: Composer, itemChanged: Int) {
        var dirty = itemChanged
        // If the caller left the scope's bits unset, the scope is compared here: 0x4 marks it
        // changed and 0x2 marks it unchanged.
        if ((dirty and 0xE) == 0) dirty = dirty or (if (it.changed(`$this$item`)) 0x4 else 0x2)
        if ((dirty and 0x5B) == 0x12 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            // Only the Empty state is expected here. Any other state throws ClassCastException.
            val emptyState = state as TimelineViewState.Empty
            if (emptyState.isDismissed) {
                // Each branch has its own group key, so the remembered contents of the dismissed
                // and dismissible layouts stay apart.
                it.startReplaceableGroup(1387703561)
                EmptyTimeline(`$this$item`, emptyState.hasPosted, onTextAction, it, (dirty and 0xE) or ((changed shr 0xF) and 0x380))
                it.endReplaceableGroup()
            } else {
                it.startReplaceableGroup(1387703780)
                val hasPosted = emptyState.hasPosted
                // Remembers the dismiss callback until onEvent changes
                it.startReplaceableGroup(1157296644)
                val onEventChanged = it.changed(onEvent)
                var onDismiss = it.rememberedValue()
                // Built on first composition or when onEvent changes. Otherwise the same callback
                // instance is passed on.
                if (onEventChanged || onDismiss === Composer.Empty) {
                    onDismiss = ActionEventDispatcher(onEvent)
                    it.updateRememberedValue(onDismiss)
                }
                it.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                DismissibleEmptyTimeline(`$this$item`, hasPosted, onTextAction, onDismiss as () -> Unit, it, (dirty and 0xE) or ((changed shr 0xF) and 0x380))
                it.endReplaceableGroup()
            }
        }
    }
}
