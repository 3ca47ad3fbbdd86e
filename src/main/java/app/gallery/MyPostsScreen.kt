/*
 * Lays out a user's own posts so that a single one, chosen by index, is shown at a time. Beneath
 * it are stacked its error, reaction avatars, caption button, description and optional music row.
 * MyPostsGrid composes a MyPostItem for every Posts entry, then places only the selected one.
 * Every tap inside an item goes through onClickMyPost with a ClickEvent naming what was tapped and
 * that item's edit-caption callback.
 */
package app.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import app.collections.ReadOnlyList
import app.feed.model.PostIdAndTakenAt
import s40.ClickEvent
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem
import app.music.preview.showMusicPreview
import app.mypost2.drawCaptionButton
import app.mypost2.drawDescription
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import evraro.app.design.clickableEnabled
import app.image.ImageLoaders
import app.zensadex.timeline.ZensaDexAvatarStack
import evraro.app.design.AvatarSize
@Composable
fun MyPostsGrid(
    modifier: Modifier = Modifier,
    index: Int,
    alpha: Float,
    items: ReadOnlyList<MyPostsListItem>,
    onClickMyPost: (MyPostViewState, ClickEvent, onClickEvent: () -> Unit) -> Unit,
    onEditCaptionScreen: (PostIdAndTakenAt) -> Unit,
    imageLoaders: ImageLoaders,
) {
    // Nothing is composed unless the entry at index is a Posts item. That also guarantees at least
    // one measurable below, so maxOf never runs on an empty list.
    if (items[index] is MyPostsListItem.Posts) {
        Layout(
            content = {
                items.forEachIndexed { _, item ->
                    if (item is MyPostsListItem.Posts) {
                        // Each item's edit-caption callback captures that item's postId and
                        // postTakenAt, so it opens the editor for the right post whichever one is
                        // placed.
                        MyPostItem(
                            item = item,
                            alpha = alpha,
                            onClickMyPost = onClickMyPost,
                            onEditCaption = {
                                onEditCaptionScreen(
                                    PostIdAndTakenAt(
                                        postId = item.myPostViewState.postId,
                                        takenAt = item.myPostViewState.postTakenAt
                                    )
                                )
                            },
                            imageLoaders = imageLoaders
                        )
                    }
                }
            },
            modifier = modifier.padding(bottom = Spacing.l),
        ) { measurables, constraints ->
            // Every post is measured, but only the one at [index] is placed.
            val placeables = measurables.map {
                it.measure(constraints)
            }

            val width = constraints.maxWidth
            // Height is taken from the tallest post rather than the placed one, so the grid keeps
            // a steady height as index changes. Width takes the full maximum offered.
            val height = placeables.maxOf { it.height }
            // Only Posts items produce a measurable, so map [index] to its position among them.
            var postIndex = 0
            // For example, with items [other, Posts, Posts] and index 2, one Posts entry lies
            // before it, so postIndex is 1 and the second placeable is placed.
            items.forEachIndexed { i, item ->
                if (i < index && item is MyPostsListItem.Posts) postIndex++
            }

            layout(width, height) {
                placeables[postIndex].place(0, 0)
            }
        }
    }
}

/**
 * Renders a single post's column, and any item that isn't Posts produces nothing. The alpha is
 * applied through graphicsLayer to the whole column, error text included.
 */
@Composable
internal fun MyPostItem(
    item: MyPostsListItem,
    alpha: Float,
    onClickMyPost: (MyPostViewState, ClickEvent, onClickEvent: () -> Unit) -> Unit,
    onEditCaption: () -> Unit,
    imageLoaders: ImageLoaders,
) {
    if (item is MyPostsListItem.Posts) {
        val myPostViewState = item.myPostViewState
        Column(
            Modifier
                .fillMaxWidth(1f)
                .graphicsLayer {
                    this.alpha = alpha
                }
                .padding(top = Spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val state = myPostViewState.state
            // An Error upload state shows its message in the theme's error colour above the rest
            // of the post.
            if (state is MyPostViewState.UploadState.Error) {
               Text(
                    text = state.error,
                    color = AppColorsHolder.localColors.current.error,
                    style = InterFontDefaults.typography.footnote.default,
                )
            }
            // My post's zensadex: the avatars of those who put one on it; a tap reports ClickRealMojis.
            (state as? MyPostViewState.UploadState.Uploaded)?.realMojisAvatarInfo?.let { realMojis ->
                ZensaDexAvatarStack(
                    modifier = Modifier.padding(horizontal = Spacing.m),
                    realMojisAvatarsInfos = realMojis,
                    size = AvatarSize.MEDIUM,
                    onClick = { onClickMyPost(myPostViewState, ClickEvent.ClickRealMojis, onEditCaption) },
                    imageLoaders = imageLoaders,
                )
            }
            // The caption button, the avatars and the music row each pass the same myPostViewState
            // and onEditCaption and differ only in the ClickEvent, so the receiver decides what
            // each tap does.
            drawCaptionButton(caption = item.myPostViewState.caption, modifier = Modifier
                .padding(horizontal = Spacing.xm)
                .align(Alignment.Start), onClick = { onClickMyPost(myPostViewState, ClickEvent.ClickCaption, onEditCaption) })

            drawDescription(Modifier.padding(horizontal = Spacing.m), item.myPostViewState.description)
            // The music row is added only when the post has music, and its preview uses the
            // separate music image loader.
            item.myPostViewState.music?.let {
                val musicRowModifier = Modifier
                    .fillMaxWidth(1f)
                        .clickableEnabled(enabled = true, onClick = { onClickMyPost(myPostViewState, ClickEvent.ClickMusic, onEditCaption) })
                    .padding(top = Spacing.xs)
                    .padding(horizontal = Spacing.m)

                    showMusicPreview(
                        it,
                        musicRowModifier,
                        imageLoaders.musicImageLoader()
                    )
                }
            }
        }
    }
