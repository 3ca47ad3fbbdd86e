package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.feed.blur.FeedClickEvent
import feedpost.FeedPost
import app.moment.PostsViewState
import kotlinx.collections.immutable.ImmutableList
import settings.PostSettings
import s40.ListGridViewParams

class FriendsPostsList(
    posts: ImmutableList<PostsViewState>,
    @JvmField val modifier: Modifier,
    @JvmField val state: ListGridViewParams,
    @JvmField val onEvent: (FeedClickEvent) -> Unit,
    @JvmField val showReactions: MutableState<Boolean>,
    @JvmField val onZensaDexClick: (String, String) -> Unit,
    @JvmField val onCommentClick: (String, String) -> Unit,
    @JvmField val changed: Int,
    @JvmField val settings: PostSettings,
    @JvmField val onProfileClick: (String) -> Unit,
    @JvmField val changed1: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @JvmField val posts: List<PostsViewState> = posts

    override operator fun invoke(`$this$items`: LazyItemScope, index: Int, it: Composer, itemChanged: Int) {
        // Scope and index are compared only when the caller left their bits unset. 0x4 or 0x20
        // means changed, and 0x2 or 0x10 means unchanged.
        var dirty = if ((itemChanged and 0xE) == 0) (if (it.changed(`$this$items`)) 0x4 else 0x2) or itemChanged else itemChanged
        if ((itemChanged and 0x70) == 0) dirty = dirty or (if (it.changed(index)) 0x20 else 0x10)
        // Skipping requires both scope and index to be unchanged and the composer to allow it.
        if ((dirty and 0x2DB) == 0x92 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            val item = posts[index]
            val itemDirty = (dirty and 0x70) or (dirty and 0xE)
            // The tag carries the index, so index 3 gives "TIMELINE_FRIENDS_POST_3" and each row
            // is addressable in tests.
            val itemModifier = modifier.testTag("TIMELINE_FRIENDS_POST_$index")
            val inlineZensaDexPickerState = state.inlineZensaDexPickerState
            val imageLoaders = state.imageLoaders
            val haptics = state.haptics
            val postMusicPlayerState = state.postMusicPlayerState
            it.startReplaceableGroup(1157296644)
            val showReactionsChanged = it.changed(showReactions)
            var onShowReactions = it.rememberedValue()
            // Rebuilt only when the showReactions state object changes, so the callback instance
            // stays the same across recompositions.
            if (showReactionsChanged || onShowReactions === Composer.Empty) {
                onShowReactions = BooleanStateSetter(showReactions)
                it.updateRememberedValue(onShowReactions)
            }
            it.endReplaceableGroup()
            val indexDirty = (itemDirty shr 3) and 0x70
            it.startReplaceableGroup(511388516)
            val commentChanged = it.changed(onCommentClick) or it.changed(item)
            var onCommentIndexClick = it.rememberedValue()
            // Keyed on both onCommentClick and item, so a row that now shows a different post
            // never reports the previous owner or post ids.
            if (commentChanged || onCommentIndexClick === Composer.Empty) {
                onCommentIndexClick = PostIndexClickHandler(onCommentClick, item)
                it.updateRememberedValue(onCommentIndexClick)
            }
            it.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            FeedPost(
                itemModifier,
                item,
                onEvent,
                onShowReactions as (Boolean) -> Unit,
                onZensaDexClick,
                onCommentIndexClick as (Int) -> Unit,
                inlineZensaDexPickerState,
                imageLoaders,
                haptics,
                postMusicPlayerState,
                settings,
                onProfileClick,
                it,
                indexDirty or (changed and 0x380) or ((changed shr 9) and 0xE000),
                ((changed1 shl 3) and 0x70) or 0,
                0
            )
        }
    }
}
