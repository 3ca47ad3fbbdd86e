/*
 * Fills a LazyListScope with the timeline's items each time it is invoked. Section data comes from
 * every page in reactionScreenUiState, while the zensadex and comments states come only from
 * reactionState. Constructor callbacks and states are wrapped in small adapters from this package
 * and handed to item renderers through composableLambda blocks with fixed ids. Every zensadex and
 * comment item it adds reads the shared scaleState through a reader adapter. In this file,
 * isEditingState is passed only to the realmojis item.
 */
package app.timeline.reactions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.text.input.TextFieldValue
import app.design.image.ImageScaleAnimation
import app.feed.model.EvraRoPage
import app.feed.model.PostEvent
import app.feed.model.ReactionEditCaptionInfo
import app.feed.model.ReactionScreenState
import app.haptic.HapticPerformer
import app.interaction.ButtonPriority
import app.mentions.ui.VisibilityState
import app.music.ui2.SongItemRenderer
import app.zensadex.RealMojisUiState
import app.dorvitia.ReactionRealMojisItem
import app.dorvitia.ReactionSummaryItem
import evraro.app.music.MusicPlayer
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import comments.CommentsState
import composition.composableLambda
import errors.UnknownDisplayNameStyleException
import app.image.ImageLoaders
import kotlinx.coroutines.CoroutineScope
import layout2.Density
import mentions.ui.IndexedItemMapper
import mentions.ui.IndexedNullMapper
import mentions.ui.ItemTextMapper
import mentions.ui.MentionItemComposable
import mentions.ui.MentionItemsBuilder
import mentions.ui.NullMapper
import androidx.compose.foundation.pager.PagerState

// Content of the timeline's LazyColumn: the EvraRo sections, then the realmojis, then the comments.
class TimelineLazyColumnContent(
        private val reactionScreenUiState: ReactionScreenState,
        private val density: Density,
        private val pagerState: PagerState,
        private val imageLoaders: ImageLoaders,
        private val haptics: HapticPerformer,
        private val onNativeZoomToggled: () -> Unit,
        private val primaryReactionAnimator: ImageScaleAnimation,
        private val onZoomChange: (ButtonPriority) -> Unit,
        private val onMediaAction: (ReactionEditCaptionInfo) -> Unit,
        private val musicLoader: MusicPlayer,
        private val editCaptionsState: VisibilityState,
        private val onEditCaptionsApplied: (VisibilityState) -> Unit,
        private val onPrimaryZoomed: () -> Unit,
        private val onSecondaryTap: () -> Unit,
        private val reactionState: EvraRoPage,
        private val onAction: (PostEvent) -> Unit,
        private val platformContext: PlatformContext,
        private val onTextChange: (TextFieldValue) -> Unit,
        private val focusRequester: FocusRequester,
        private val showClickIndication: () -> Boolean,
        private val hideZensaDexPicker: () -> Unit,
        private val effectScope: CoroutineScope,
        private val isEditingState: MutableState<Boolean>,
        private val scaleState: State<Float>
) : (LazyListScope) -> Unit {

    /**
     * Item order is fixed: one sections item, at most one zensadex item, then the comments. New
     * adapter instances are built on every call.
     */
    override fun invoke(lazyListScope: LazyListScope) {

        // Sections are taken from every page, in page order, not just from reactionState; the
        // sections item receives them together with pagerState.
        val uiState1 = reactionScreenUiState.evraRoPages.map { it.evraRoSection }
        // The sections item receives this converted list; uiState1 is not used after this line.
        val uiState2 = uiState1.toImmutableList()

        // Read once per invoke, and the sections item receives this value rather than the density
        // object.
        val densityValue = density.value()
        // Adapts onAction to the String callback the sections item expects for screenshot
        // indicator clicks.
        val singleParamLambda = PostIdCallbackAdapter(onAction)

        // Each call launches primaryReactionAnimator.toggle in effectScope; the same animator is
        // also passed to the renderer directly.
        val toggleScale =
                LaunchReactionCoroutine(
                        scope = effectScope,
                        reactionsController = primaryReactionAnimator
                )
        // Given to the renderer as its onAction: it turns a music selection into an OpenMusicLink
        // event from reactionState's section and does nothing when that section has no music.
        val openMusicLink =
                CommentSubmitAction(
                        viewState = reactionState,
                        onAction = onAction,
                        params = reactionScreenUiState
                )
        // The posted id always comes from reactionState's section, regardless of pagerState.
        val locationClick = ReactionActionDispatcher(onAction, reactionState)
        // onZoomChange is passed as onVisibilityChanged and onMediaAction as
        // onBottomSheetChangeAction; the other constructor callbacks keep their names and are
        // passed through unchanged.
        lazyListScope.item(
                content =
                        composableLambda(
                                id = 1377436258,
                                tracked = true,
                                block =
                                        SongItemRenderer(
                                                musicPlayer = musicLoader,
                                                uiState =
                                                        uiState2, // List<EvraRoSection>
                                                pagerState = pagerState,
                                                onScreenshotIndicatorClicked =
                                                        singleParamLambda, // Function1<String, Unit>
                                                density = densityValue,
                                                onNativeZoomToggled = onNativeZoomToggled,
                                                onVisibilityChanged = onZoomChange,
                                                onLocationClick =
                                                        locationClick, // Function0<Unit>
                                                onBottomSheetChangeAction = onMediaAction,
                                                onPrimaryZoomed = onPrimaryZoomed,
                                                editCaptionsState = editCaptionsState,
                                                onEditCaptionsApplied =
                                                        onEditCaptionsApplied, // Function1<VisibilityState, Unit>
                                                onSecondaryTap = onSecondaryTap,
                                                onAction = openMusicLink, // Function1<EvraRoMusic, Unit>
                                                imageLoaders = imageLoaders,
                                                haptics = haptics,
                                                primaryReactionAnimator =
                                                        primaryReactionAnimator, // ImageScaleAnimation
                                                toggleAnimation =
                                                        toggleScale // Function0<Unit>
                                        )
                        )
        )
        // Copied to a local so the type checks below smart cast a stable value.
        val zensadex = reactionState.zensadex
        // The same reader instance serves both zensadex branches.
        val ScaleStateReader = ScaleStateReader(scaleState)
        // Used only by the realmojis item as its editing callback, writing each Boolean into
        // isEditingState.
        val invoker = BooleanStateSetter(isEditingState)
        // NoRealMojis adds a summary item and WithRealMojis adds a realmojis item, while Idle adds
        // nothing. For example, an Idle page with hidden comments yields only the sections item.
        if (zensadex is RealMojisUiState.NoRealMojis) {
            // The summary item gets just the state and the scale reader, with no callbacks.
            lazyListScope.item(
                    content =
                            composableLambda(
                                    id = 1109798884,
                                    tracked = true,
                                    block = ReactionSummaryItem(zensadex, ScaleStateReader)
                            )
            )
        } else if (zensadex is RealMojisUiState.WithRealMojis) {
            // onAction is passed straight through, so bigger-emoji selections reach the same
            // handler the other adapters feed.
            lazyListScope.item(
                    content =
                            composableLambda(
                                    id = 380565389,
                                    tracked = true,
                                    block =
                                            ReactionRealMojisItem(
                                                    state = zensadex,
                                                    onBiggerEmojiSelected =
                                                            onAction, // Function1<PostEvent, Unit>
                                                    platformContext = platformContext,
                                                    imageLoaders = imageLoaders,
                                                    onIsEdittingChanged =
                                                            invoker, // Function1<Boolean, Unit>
                                                    onReactionAdapterAnimation =
                                                            ScaleStateReader // Function0<Float>
                                            )
                            )
            )
        } else if (zensadex != RealMojisUiState.Idle) {
            // Any other zensadex state throws after the sections item was already added, so each
            // new variant needs its own branch here.
            throw UnknownDisplayNameStyleException()
        }
        // Comments get their own reader, but it reads the same scaleState as the zensadex items.
        val commentScaleReader = AnimatedScaleReader(scaleState)
        // Copied to a local, like zensadex, so each when branch can smart cast it.
        val commentsState = reactionState.comments
        // Hidden adds no item, so the list then ends with the sections item or the zensadex item.
        when (commentsState) {
            is CommentsState.Hidden -> {
                /*  no-op */
            }
            is CommentsState.Loading -> {
                // Loading shows a single placeholder item built from the loading state and the
                // comment scale reader.
                lazyListScope.item(
                        content =
                                composableLambda(
                                        id = 938185672,
                                        tracked = true,
                                        block = MentionItemComposable(commentsState, commentScaleReader)
                                )
                )
            }
            is CommentsState.Loaded -> {
                // The list, post id and media type come from the loaded state, not from
                // reactionState's section.
                val commentList = commentsState.comments
                val postId = commentsState.postId
                val mediaType = commentsState.postMediaType
                // Key and content type are looked up by index in the comment list
                val keySelector = ItemTextMapper.INSTANCE
                // itemKey is null only when ItemTextMapper.INSTANCE is null, and a null key makes
                // the lazy list key rows by position.
                val itemKey =
                        if (keySelector != null) IndexedItemMapper(commentList, keySelector) else null

                val contentTypeSelector = NullMapper.INSTANCE
                // Unlike the key adapter, the content type adapter is built unconditionally.
                val itemContentType = IndexedNullMapper(commentList, contentTypeSelector)
                // count, key, content type and this builder are all built from the same
                // commentList, so they refer to the same positions.
                val commentItemContent =
                        MentionItemsBuilder(
                                commentsList = commentList,
                                contributorCardHeight = commentScaleReader,
                                showClickIndication = showClickIndication,
                                onAction = onAction,
                                hideZensaDexPicker = hideZensaDexPicker,
                                imageLoaders = imageLoaders,
                                postId = postId,
                                mediaType = mediaType,
                                onTextChange = onTextChange,
                                focusRequester = focusRequester
                        )
                // Adds commentList.size rows, all rendered by the same block: five comments give
                // indices 0 to 4, and an empty list adds no rows.
                lazyListScope.items(
                        count = commentList.size,
                        key = itemKey,
                        contentType = itemContentType,
                        itemContent =
                                composableLambda(
                                        id = -632812321,
                                        tracked = true,
                                        block = commentItemContent
                                )
                )
            }
        }
    }
}
