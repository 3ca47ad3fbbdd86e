/*
 * Lays out the reactions screen for one post page as a scrolling list under the inline ZensaDex
 * picker and the mention picker, with a comment input bar or a ZensaDex toggle below. The pager
 * reads every page from screenState, while the details, zensadexes, comments and bottom bar come
 * from the page passed in. User actions become ReactionsAction or PostEvent values sent to the
 * reactions view model, and the toggle sends ShowPicker to the picker view model. The commentText
 * state and the mention editor are shared by three writers: the reply action in comment cells, the
 * mention picker and the input bar. Which bottom control is shown depends only on whether the
 * page's comments are Hidden.
 */
package app.mentions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import app.feed.model.PostEvent
import app.feed.model.ReactionEditCaptionInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.gallery.showScreenshotIndicator
import app.timeline.reactions.CommentSubmitAction
import app.timeline.reactions.PostIdCallbackAdapter
import app.timeline.reactions.ReactionActionDispatcher
import postlocation.rememberLocationName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.comment.renderCommentCell
import app.comments.CommentsState
import app.comments.ui.CommentInputBar
import app.dorvitia.ZensaDexToggle
import app.dorvitia.renderRealMojis
import app.entities2.ProfilePlaceholder
import app.feed.model.PostPage
import app.feed.model.ReactionScreenState
import app.image.ImageLoaders
import app.mention.MentionEditor
import app.mentions.picker.MentionPicker
import app.mention.toMentionnable
import app.reactions.ui.ReactionsAction
import app.reactions.viewmodel.ReactionsViewModel
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.zensadex.RealMojisUiState
import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.picker.ZensadexTarget
import app.zensadex.timeline.InlineZensaDexPicker
import app.zensadex.timeline.ScreenGradient
import analytics4.ScreenName
import app.image.coil.UrlImage
import mentions.ui.MentionPickerComposable
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel

/**
 * Content of the reactions screen for the given padding: the post's pages (their pictures, the
 * zensadexes and the comments of the current one) with the inline ZensaDex picker over their
 * bottom, followed by the comment input bar or, when the page shows no comments, the ZensaDex
 * toggle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MentionBarContent(
    contentPadding: PaddingValues,
    page: PostPage,
    focusRequester: FocusRequester,
    mentionEditor: MentionEditor,
    commentText: MutableState<TextFieldValue>,
    reactionsViewModel: ReactionsViewModel,
    pagerState: PagerState,
    listState: LazyListState,
    keyboardController: SoftwareKeyboardController?,
    imageLoaders: ImageLoaders,
    pickerViewModel: InlineZensaDexPickerViewModel,
    screenState: State<ReactionScreenState>,
    onEditCaption: (ReactionEditCaptionInfo) -> Unit,
) {
    // Both callbacks call onUserAction; they are kept separate so each can be passed where only
    // one of the two action types is expected.
    val onAction: (ReactionsAction) -> Unit = { reactionsViewModel.onUserAction(it) }
    val onPostEvent: (PostEvent) -> Unit = { reactionsViewModel.onUserAction(it) }
    val section = page.section
    Box(modifier = Modifier.fillMaxSize()) {
        // imePadding shrinks the column when the keyboard opens, so the input bar stays above it.
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding()) {
            // The weighted box holds the page; the input bar or toggle below keeps its own height.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomCenter) {
                // contentPadding from the caller is applied inside the list, so items can scroll
                // under the padded edges.
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = contentPadding) {
                    item(key = "sections") {
                        // The 96 dp side padding leaves room for the neighbouring pages at the
                        // edges, and keying by postId keeps each page's state tied to its post if
                        // the list of pages changes.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(horizontal = 96.dp),
                            key = { index -> screenState.value.pages[index].section.postId },
                        ) { index ->
                            val item = screenState.value.pages[index].section
                            // The indicator is shown only when screenshotsCount is non-null; a tap
                            // builds a PostIdCallbackAdapter over onPostEvent and calls it with
                            // this page's post id.
                            Box(modifier = Modifier.padding(Spacing.small)) {
                                // Who took a screenshot of my post: the count opens the list.
                                item.screenshotsCount?.let { count ->
                                    showScreenshotIndicator(nbScreenshots = count, indicatorAlpha = 1f) {
                                        PostIdCallbackAdapter(onPostEvent)(item.postId)
                                    }
                                }
                                // A height of 0 is raised to 1 before dividing, so the ratio has
                                // no zero divisor; a 1500 by 2000 picture gets a ratio of 0.75.
                                UrlImage(
                                    url = item.primary.uri,
                                    imageLoader = imageLoaders.postImageLoader,
                                    modifier = Modifier.fillMaxWidth().aspectRatio(item.primary.width / item.primary.height.toFloat().coerceAtLeast(1f))
                                        .clip(RoundedCornerShape(16.dp)),
                                )
                                // The secondary picture takes 30% of the width and uses the same
                                // ratio rule; a tap runs OpenTapSecondaryAction for the pager's
                                // page at this index, not for the page passed in.
                                if (!item.hideSecondary) {
                                    UrlImage(
                                        url = item.secondary.uri,
                                        imageLoader = imageLoaders.postImageLoader,
                                        modifier = Modifier.padding(Spacing.small).fillMaxWidth(0.3f)
                                            .aspectRatio(item.secondary.width / item.secondary.height.toFloat().coerceAtLeast(1f))
                                            .clip(RoundedCornerShape(8.dp))
                                            .clickable(onClick = OpenTapSecondaryAction(reactionsViewModel, screenState.value.pages[index])),
                                    )
                                }
                            }
                        }
                    }
                    // Everything from here down describes the page passed in, not the page the
                    // pager currently shows.
                    item(key = "infos") {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.medium),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // timeInfos is shown as given, with no formatting here.
                            Text(page.timeInfos, color = LocalAppColors.current.secondaryText, style = InterFontDefaults.typography.footnote.regular)
                            // My post's caption, or the invitation to write one, opens the caption screen.
                            val isMyPost = !screenState.value.canSendRealMojis
                            // captionY is updated on each layout to the caption's vertical
                            // position in the window and sent with the edit request, so the
                            // caption screen receives where the text sits.
                            var captionY by remember { mutableStateOf(0f) }
                            (section.caption ?: stringResource(R.string.timeline_addACaption).takeIf { isMyPost })?.let {
                                // On another user's post without a caption nothing is shown; only
                                // on the viewer's own post is the text tracked for position and
                                // clickable, and there a missing caption falls back to the
                                // placeholder string.
                                Text(
                                    it,
                                    modifier = if (!isMyPost) Modifier else Modifier
                                        .onGloballyPositioned { coordinates -> captionY = coordinates.positionInWindow().y }
                                        .clickable { onEditCaption(ReactionEditCaptionInfo(section.postId, section.takenAt, captionY)) },
                                    color = LocalAppColors.current.onBackground,
                                    style = InterFontDefaults.typography.body.regular,
                                )
                            }
                            // The place the post was taken at opens its map.
                            val place = rememberLocationName(section.postId, section.location)
                            // An empty name hides the line; a tap runs a ReactionActionDispatcher
                            // built from onPostEvent and this page.
                            if (place.isNotEmpty()) {
                                Text(
                                    place,
                                    modifier = Modifier.clickable(onClick = ReactionActionDispatcher(onPostEvent, page)),
                                    color = LocalAppColors.current.secondaryText,
                                    style = InterFontDefaults.typography.footnote.regular,
                                )
                            }
                            // The song opens in its music service.
                            section.music?.let { music ->
                                Text(
                                    music.musicLabel,
                                    modifier = Modifier.clickable { CommentSubmitAction(page, onPostEvent, screenState.value)(music) },
                                    color = LocalAppColors.current.onBackground,
                                    style = InterFontDefaults.typography.footnote.regular,
                                )
                            }
                        }
                    }
                    // Idle adds no list item at all, while the other two states share the
                    // "zensadex" key because only one of them can be present.
                    when (val zensadex = page.zensadex) {
                        is RealMojisUiState.NoRealMojis -> item(key = "zensadex") { renderRealMojis(zensadex.emptyState) { 1f } }
                        is RealMojisUiState.WithRealMojis -> item(key = "zensadex") {
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(Spacing.medium),
                                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                            ) {
                                // Ids must be unique within the row, since lazy lists reject
                                // duplicate keys.
                                items(zensadex.realMojis, key = { it.id }) { zensaDex ->
                                    // A tap opens the zensadex viewer on this one.
                                    Column(
                                        modifier = Modifier.clickable { onPostEvent(PostEvent.OnZensaDexSelected(section.postId, zensaDex.id)) },
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        // Each entry is a 64 dp circular image from the realmojis
                                        // loader above its username.
                                        UrlImage(
                                            url = zensaDex.imageUrl,
                                            imageLoader = imageLoaders.realmojisLoader,
                                            modifier = Modifier.size(64.dp).clip(CircleShape),
                                        )
                                        Text(zensaDex.username, color = LocalAppColors.current.onBackground, style = InterFontDefaults.typography.footnote.regular)
                                    }
                                }
                            }
                        }
                        RealMojisUiState.Idle -> Unit
                    }
                    // Loading adds one item showing MentionPickerComposable with the state's
                    // userName; Loaded adds one row per comment keyed by its id.
                    when (val comments = page.comments) {
                        CommentsState.Hidden -> Unit
                        is CommentsState.Loading -> item(key = "comments") {
                            MentionPickerComposable(userName = comments.userName) { 1f }
                        }
                        is CommentsState.Loaded -> items(comments.comments, key = { it.id }) { comment ->
                            renderCommentCell(
                                comment = comment,
                                onClickReply = {
                                    // Replying starts the comment with the author's mention, which the
                                    // field then shows as one.
                                    if (mentionEditor.mentionList.none { it.id == comment.user.id }) {
                                        // The author is matched by id, so a second reply to the
                                        // same person adds no duplicate entry. The field text is
                                        // then replaced outright, dropping anything typed:
                                        // replying to "anna" gives "@anna " with the cursor at 6.
                                        // Unlike a mention picked from suggestions, the name is
                                        // followed by a plain space.
                                        mentionEditor.mentionList.add(comment.user.toMentionnable())
                                    }
                                    val text = "@${comment.user.userName} "
                                    commentText.value = TextFieldValue(text, androidx.compose.ui.text.TextRange(text.length))
                                    focusRequester.requestFocus()
                                },
                                // Only my comments, or any comment on my post, can be deleted, once
                                // the alert that the long press opens is confirmed.
                                onClick = if (comment.canModify) {
                                    { onPostEvent(PostEvent.DisplayCommentModificationMenu(comments.postId, comment.id, comments.postMediaType)) }
                                } else null,
                                onClickUserMentioned = { username -> onAction(ReactionsAction.OpenProfileByUsername(username)) },
                                onClickProfile = { user ->
                                    keyboardController?.hide()
                                    onAction(ReactionsAction.OpenUserProfile(ProfilePlaceholder(user.uid, user.userName, user.fullName, user.photoUrl)))
                                },
                                imageLoaders = imageLoaders,
                            )
                        }
                    }
                }
                // Drawn after the list inside the bottom-centred box, so it sits over the bottom
                // of the list; its target is built from the same values as the toggle's below.
                InlineZensaDexPicker(
                    modifier = Modifier.fillMaxWidth(),
                    target = ZensadexTarget.Post(section.postId, screenState.value.userId, screenState.value.momentId, section.postType),
                    pickerViewModel = pickerViewModel,
                    imageLoaders = imageLoaders,
                    gradient = ScreenGradient.ReactionScreenGradient,
                    analyticsView = ScreenName.Reactions,
                )
                // Drawn last, so suggestions cover the picker and the list. onMentionSelected does
                // nothing here, and the rewritten text goes straight into commentText without
                // passing through mentionEditor.onTextChange, unlike edits from the input bar.
                MentionPicker(
                    Modifier.fillMaxWidth(),
                    page.mentionnables, mentionEditor, { commentText.value = it }, {}, commentText.value, imageLoaders,
                )
            }
            // The input bar writes each edit into commentText first and then passes it to the
            // mention editor; its reaction button is enabled only when canSendRealMojis is true.
            if (page.comments !is CommentsState.Hidden) {
                CommentInputBar(
                    postId = section.postId,
                    postUserId = screenState.value.userId,
                    momentId = screenState.value.momentId,
                    focusRequester = focusRequester,
                    commentTextValue = commentText.value,
                    mentionState = mentionEditor,
                    isReactionButtonEnabled = screenState.value.canSendRealMojis,
                    onTextChange = { commentText.value = it; mentionEditor.onTextChange(it) },
                    sendComment = { text -> onAction(ReactionsAction.SendComment(section.postId, text, section.postType)) },
                    mediaType = section.postType,
                )
            } else {
                // With comments Hidden, this toggle replaces the input bar and asks the picker
                // view model to show the picker for this post.
                ZensaDexToggle {
                    pickerViewModel.onZensaDexPickerAction(
                        ZensadexPickerAction.ShowPicker(
                            ZensadexTarget.Post(section.postId, screenState.value.userId, screenState.value.momentId, section.postType)
                        )
                    )
                }
            }
        }
    }
}
