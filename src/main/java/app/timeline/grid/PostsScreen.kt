/*
 * Draws one post card from a view state, using the post at initialIndex and drawing nothing when
 * that index is out of range. The card clips the post image to the configured corner radius and
 * lays a gradient strip and a name header over its bottom. It adds an eye-slash icon when the post
 * is blurred. A tap on the image reports the post id, the owner's id and the owner's user name
 * through onPostClicked. A positive count of remaining unseen posts is drawn as a separate badge
 * box after the card.
 */
package app.timeline.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.moment.PostsViewState
import app.design.imageview.PostImage
import app.design.image.ImageDimensions
import app.gestures.rememberGestureHandler
import app.gesturemode.GestureMode
import app.image.ImageLoaders
import app.imagesource.ImageSource
import app.theme.LocalAppColors
import app.theme.Spacing as appSpacing
import app.theme.InterFontDefaults.typography as appTypography
import com.evraro.ft.R

@Composable
fun PostsScreen(
    postsViewState: PostsViewState,
    imageLoaders: ImageLoaders,
    imageProperties: ImageDimensions,
    gradient: Brush,
    onPostClicked: (String, String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // getOrNull keeps a negative or too large initialIndex, or an empty posts list, from throwing,
    // and everything below runs only when a post is found.
    val post = postsViewState.posts.getOrNull(postsViewState.initialIndex)
    if (post != null) {
        val gestureHandler = rememberGestureHandler(
            0,
            GestureMode.OnlyTap,
            {
                // The strings go out in the order post id, owner id, owner user name, and the
                // owner is read from the view state when the tap fires.
                onPostClicked(post.id, postsViewState.owner.id, postsViewState.owner.userName)
            },
            null
        )
        val isBlurred = post.isBlurred
        val spacing = appSpacing
        Box(
            modifier = modifier
                .padding(spacing.cardPadding)
                .clip(RoundedCornerShape(CornerSize(imageProperties.cornerRadius)))
                .background(LocalAppColors.current.palette.imageBackground)
        ) {
            // The primary URL is always passed, while the secondary URL is replaced by null for
            // blurred posts, so a blurred post never hands its secondary image to PostImage.
            PostImage(
                Modifier,
                gestureHandler,
                ImageSource.Url(post.primaryImageUrl),
                if (isBlurred) null else ImageSource.Url(post.secondaryImageUrl),
                isBlurred,
                false,
                imageLoaders.postImageLoader,
                imageProperties,
                false,
                null
            )
            // Children of a Box are drawn in order, so this icon, centred and declared after the
            // image, sits on top of it.
            if (isBlurred) {
                Image(
                    painter = painterResource(R.drawable.eye_slash),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(25.dp)
                )
            }
            // This 60 dp strip filled with the caller's gradient is declared before the header, so
            // the header text is drawn over it at the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(gradient)
                    .align(Alignment.BottomCenter)
            )
            // The header pairs the owner's user name with the post's subtitle, which is passed in
            // as userFullName.
            PostHeader(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        horizontal = spacing.headerHorizontalPadding,
                        vertical = spacing.headerVerticalPadding
                    ),
                userName = postsViewState.owner.userName,
                userFullName = post.subtitle
            )
        }
        // The badge is emitted as a sibling of the card rather than inside it and reuses the
        // caller's modifier, so its position relative to the card depends on the parent layout; a
        // count of zero or less draws nothing.
        val remainingUnseenPostsCount = postsViewState.remainingUnseenPostsCount
        if (remainingUnseenPostsCount > 0) {
            Box(modifier = modifier) {
                // drawBehind paints a white circle centred on the text's bounds before the digits
                // are drawn; its radius of 26 is in pixels, so unlike the dp paddings it does not
                // scale with screen density.
                Text(
                    text = remainingUnseenPostsCount.toString(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 8.dp)
                        .drawBehind { drawCircle(Color.White, radius = 26f) },
                    color = Color.DarkGray,
                    style = appTypography.caption.bold
                )
            }
        }
    }
}

/**
 * Stacks a bold user name above a smaller secondary line, each cut to one line with an ellipsis.
 */
@Composable
fun PostHeader(
    modifier: Modifier = Modifier,
    userName: String,
    userFullName: String
) {
    Column(modifier = modifier) {
        Text(
            text = userName,
            color = LocalAppColors.current.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography.caption.bold.copy(letterSpacing = 0.08.em)
        )
        // Moving this line up by 3 dp narrows the gap between the two lines.
        Text(
            text = userFullName,
            modifier = Modifier.offset(y = (-3).dp),
            color = LocalAppColors.current.palette.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography.caption.regular.copy(fontSize = 11.sp)
        )
    }
}
