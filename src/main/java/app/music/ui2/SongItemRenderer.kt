/*
 * Turns a fixed set of constructor arguments into a composable lazy list item. The content lambda
 * passes every stored value unchanged to ReactionPostSectionPager under the same parameter names.
 * Nothing is computed or buffered here, so the pager receives the same sections list, pager state,
 * loaders, player and callbacks each time the content is composed.
 */
package app.music.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.collections.ReadOnlyList
import app.design.image.ImageScaleAnimation
import app.feed.model.ReactionEditCaptionInfo
import app.haptic.HapticPerformer
import app.interaction.ButtonPriority
import app.mentions.ui.VisibilityState
import app.reactions.pager.ReactionPostSectionPager
import app.timeline.reactions.CommentSubmitAction
import app.timeline.reactions.LaunchReactionCoroutine
import app.timeline.reactions.PostIdCallbackAdapter
import app.timeline.reactions.ReactionActionDispatcher
import evraro.app.music.MusicPlayer
import app.image.ImageLoaders
import pager.SectionPagerState
import sections.PostSection

/**
 * All fields are private and read-only, so the callbacks or the sections list cannot be swapped
 * after construction; a new instance is needed for that. The pager state is held by reference,
 * which leaves page position owned by whoever created it.
 */
class SongItemRenderer(
    private val songsFlow: ReadOnlyList<PostSection>,
    private val pagerState: SectionPagerState,
    private val imageLoaders: ImageLoaders,
    private val analytics: HapticPerformer,
    private val musicPlayer: MusicPlayer,
    private val imageScaleAnimation: ImageScaleAnimation,
    private val onUserClick:  PostIdCallbackAdapter,
    private val onPlayClick: LaunchReactionCoroutine,
    private val onShareClick: Function0<Unit>,
    private val onMoreClick: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val cornerRadius: Float,
    private val onSongClick: Function1<ButtonPriority, Unit>,
    private val onAlbumClick: Function1<ReactionEditCaptionInfo, Unit>,
    private val onRetry: ReactionActionDispatcher,
    private val onSelect: CommentSubmitAction,
    private val mediaItem: VisibilityState,
    private val onMediaSelect: Function1<VisibilityState, Unit>
) {

    /**
     * The lambda is created once per instance and kept in a property, so each composition reuses
     * the same function object. The LazyItemScope receiver lets it be passed straight to a lazy
     * list item, although the body never uses that receiver.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        ReactionPostSectionPager(
            ownerSections = songsFlow,
            pagerState = pagerState,
            imageLoaders = imageLoaders,
            analytics = analytics,
            musicPlayer = musicPlayer,
            imageScaleAnimation = imageScaleAnimation,
            onUserClick = onUserClick,
            onPlayClick = onPlayClick,
            onShareClick = onShareClick,
            onMoreClick = onMoreClick,
            onDismiss = onDismiss,
            cornerRadius = cornerRadius,
            onSongClick = onSongClick,
            onAlbumClick = onAlbumClick,
            onRetry = onRetry,
            onSelect = onSelect,
            mediaItem = mediaItem,
            onMediaSelect = onMediaSelect

        )
    }

}
