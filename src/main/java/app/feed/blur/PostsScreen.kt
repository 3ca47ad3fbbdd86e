/*
 * Draws the header row of one post in a feed. PostsScreen picks the post at index from a
 * PostsViewState, collects the owner, add-friend state, overflow state, photo URL and an image
 * loader, and passes them all to PostItem. PostItem lays out the avatar, the name, an animated
 * metadata line, an optional add-friend button, an overflow menu and a dismiss cross in one Row,
 * and sends each tap to a callback from the caller. PostMetadata builds the caption line from a
 * location label, one timestamp chosen by showTimeFirst, and an optional time-zone icon.
 * Everything here is derived from the arguments on each composition, apart from one remembered
 * details string.
 */
package app.feed.blur

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.c_2
import androidx.compose.foundation.layout.Box
import avatar.AvatarInfo
import evraro.app.design.AvatarSize
import evraro.app.design.AvatarWithFallback
import evraro.app.design.clickableWithRippleState
import evraro.app.design.clickableWithoutRipple
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import com.evraro.ft.R
import app.image.ImageLoader
import app.image.ImageLoaders
import evraro.app.design.clickableWithoutRipple as clickableArea
import app.common.applyIf
import postlocation.rememberLocationName
import app.moment.FriendRequestState
import app.moment.PostViewState
import app.moment.PostsViewState
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors as LocalAppTheme
import app.theme.Spacing as spacing
import app.entities.BasicUser
import app.ui.model.BasicUserUi
import app.ui.model.PostLocation

/**
 * Adapts a whole PostsViewState to the arguments of PostItem, so callers can pass the list state
 * and an index instead of unpacking it themselves.
 */
@Composable
fun PostsScreen(
    postsViewState: PostsViewState,
    index: Int,
    onClickProfile: (BasicUserUi, FriendRequestState) -> Unit,
    onClickAddProfileAsFriend: (id: String, name: String) -> Unit,
    onClickReport: (id: String) -> Unit,
    onClickShareUser: (id: String) -> Unit,
    onClickHideUser: (BasicUserUi, FriendRequestState) -> Unit,
    onClickLocation: (id: String) -> Unit,
    onOverflowDisplayed: (isDisplayed: Boolean) -> Unit,
    showTimeFirst: Boolean,
    imageLoaders: ImageLoaders,
) {
    // index selects which post to show and must address an existing entry of posts. Owner,
    // add-friend and overflow state are shared by every post in the list, not taken per post.
    val postViewState = postsViewState.posts[index]
    val owner = postsViewState.owner

    val addFriendState =
        postsViewState.addFriendState

    val overflow =
        postsViewState.overflow

    val photoUrl =
        postsViewState.owner.photoUrl

    // The loader is looked up again on every recomposition and is only used for the avatar.
    val imageLoader =
        imageLoaders.getImageLoader()

    // onCaptionClick captures the postId of the post chosen above, so a location tap reports that
    // post. userLabel resolves the location text through the composable rememberLocationName,
    // which is why PostItem declares it as a @Composable lambda.
    PostItem(
        post = postViewState,
        owner = owner,
        addFriendState = addFriendState,
        overflow = overflow,
        photoUrl = photoUrl,
        imageLoader = imageLoader,
        onClickProfile = onClickProfile,
        onClickAddProfileAsFriend = onClickAddProfileAsFriend,
        onOverflowDisplayed = onOverflowDisplayed,
        onClickShareUser = onClickShareUser,
        onClickReport = onClickReport,
        onClickHideUser = onClickHideUser,
        onCaptionClick = { onClickLocation(postViewState.postId) },
        userLabel = { id, location -> rememberLocationName(id, location) },
        showTimeFirst = showTimeFirst,
        dismissFromTheHeader = postsViewState.dismissFromTheHeader,
    )
}

/**
 * The order of children in the Row sets the order left to right: avatar, name and metadata column,
 * add-friend button, overflow menu, dismiss cross, then a trailing gap.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PostItem(
    post: PostViewState,
    owner: PostsViewState.Owner,
    addFriendState: PostsViewState.AddFriendState,
    overflow: PostsViewState.OverflowState?,
    photoUrl: String?,
    userLabel: @Composable (
        id: String,
        location: PostLocation?,
    ) -> String,
    imageLoader: ImageLoader,
    onClickProfile: (BasicUserUi, FriendRequestState) -> Unit,
    showTimeFirst: Boolean,
    onClickAddProfileAsFriend: (id: String, name: String) -> Unit,
    onOverflowDisplayed: (isDisplayed: Boolean) -> Unit,
    onClickShareUser: (id: String) -> Unit,
    onClickReport: (id: String) -> Unit,
    onClickHideUser: (BasicUserUi, FriendRequestState) -> Unit,
    onCaptionClick: () -> Unit,
    dismissFromTheHeader: Boolean,
) {
    Row(
        modifier = Modifier.padding(bottom = spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val avatarInfo = AvatarInfo(owner.userName, photoUrl)
        AvatarWithFallback(
            Modifier
                .padding(start = spacing.large, end = spacing.small)
                .clickableWithoutRipple {
                    // Avatar and name taps build the user with an empty third field and turn a
                    // null photoUrl into "". The hide action at the end of the row passes
                    // owner.fullName instead.
                    onClickProfile(
                        c_2.u(BasicUser(owner.id, owner.userName, "", photoUrl ?: "")),
                        FriendRequestState.Visible,
                    )
                },
            avatarInfo,
            imageLoader,
            size = AvatarSize.MEDIUM,
        )

        // weight(1f) lets the text column take the width left over after the fixed-size buttons,
        // so a long name shrinks instead of pushing the buttons off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                owner.userName,
                modifier = Modifier.clickableArea {
                    onClickProfile(
                        c_2.u(BasicUser(owner.id, owner.userName, "", photoUrl ?: "")),
                        FriendRequestState.Visible,
                    )
                },
                style = AppTypography.text.body.bold,
            )
            Row(
                modifier = Modifier.padding(end = spacing.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When the post object changes, the old and new metadata fade into each other over
                // 500 ms. The content lambda uses its own postViewState, not post, so the outgoing
                // frame keeps its own label and timestamps during the fade.
                Crossfade(
                    targetState = post,
                    animationSpec = tween(500),
                ) { postViewState ->
                    val label = userLabel(postViewState.postId, postViewState.postLocation)
                    PostMetadata(
                        postViewState,
                        label,
                        showTimeFirst,
                        Modifier
                            .padding(end = spacing.extraSmall)
                            .weight(1f, fill = false),
                        onCaptionClick,
                    )
                }
            }
        }

        // NotAdded shows nothing. Visible shows a small tertiary button whose text, enabled flag
        // and loading state all come from the state object.
        when (addFriendState) {
            is PostsViewState.AddFriendState.NotAdded -> Unit
            is PostsViewState.AddFriendState.Visible -> TextButton(
                addFriendState.text,
                ButtonSize.Small,
                ButtonVariant.Tertiary,
                onClick = { onClickAddProfileAsFriend(owner.id, owner.userName) },
                enabled = addFriendState.isEnabled,
                isLoading = addFriendState.isLoading,
            )
        }

        // A null overflow state means no menu and no space reserved for it.
        if (overflow != null) {
            // Turning off minimum touch target enforcement stops Material components inside from
            // padding themselves out to the minimum touch size, which keeps the menu compact
            // within the header row.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                Box(
                    modifier = Modifier
                        .padding(start = spacing.medium)
                        .wrapContentWidth(Alignment.End),
                ) {
                    // The menu gets the current post, owner and photo URL so its actions can build
                    // the same user data as the avatar and name taps.
                    OverflowMenu(
                        overflow = overflow,
                        owner = owner,
                        photoUrl = photoUrl,
                        onClickProfile = onClickProfile,
                        onClickShareUser = onClickShareUser,
                        onClickHideUser = onClickHideUser,
                        onOverflowDisplayed = onOverflowDisplayed,
                        onClickReport = onClickReport,
                        post = post,
                    )
                }
            }
        }

        // Modifier order matters here. The start padding sits outside the clickable area, while
        // the 4.dp padding sits inside it, so the 22.dp icon gets a 30.dp tap target.
        if (dismissFromTheHeader) {
            Box(
                modifier = Modifier
                    .padding(start = spacing.medium)
                    .clickableArea {
                        onClickHideUser(
                            c_2.u(BasicUser(owner.id, owner.userName, owner.fullName, photoUrl ?: "")),
                            FriendRequestState.Visible,
                        )
                    }
                    .padding(4.dp)
            ) {
                Icon(
                    painterResource(R.drawable.cross),
                    "hide",
                    Modifier.size(22.dp),
                    LocalAppTheme.current.colors.secondary,
                )
            }
        }

        Spacer(Modifier.width(spacing.medium))
    }
}

/**
 * Shows an optional location, at most one timestamp and an optional time-zone icon in a single
 * line.
 */
@Composable
fun PostMetadata(
    post: PostViewState,
    locationLabel: String,
    showTimeFirst: Boolean,
    modifier: Modifier = Modifier,
    onLocationClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank label, such as "" or "  ", counts as no location. Then neither the location text
        // nor the separator before the time is shown.
        val location = locationLabel.takeUnless { it.isBlank() }
        if (location != null) {
            // The text is cut to one ellipsized line. The click handler is added only when post
            // has a postLocation, so a non-blank label without a location is shown but cannot be
            // tapped.
            Text(
                location,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .applyIf(post.postLocation != null) { Modifier.clickableWithRippleState(true, onLocationClick, null) },
                color = LocalAppTheme.current.colors.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.text.caption.regular,
            )
        }

        // Time or secondary info, prefixed with a separator when a location is shown before it
        val details = remember(post, locationLabel, location, showTimeFirst) {
            (post.postCreationTime.takeIf { showTimeFirst && it.isNotBlank() }
                ?: post.lateTimeStamp.takeIf { !showTimeFirst && it.isNotBlank() })
                ?.let { value -> if (location != null) " \u2022 $value" else value }
        }
        // showTimeFirst picks exactly one source with no fallback. When it is true and
        // postCreationTime is blank, no time is shown even if lateTimeStamp has a value. For
        // example, with showTimeFirst false, lateTimeStamp "5m" and a location present, details is
        // " • 5m"; with no location it is just "5m".
        if (details != null) {
            Text(
                details,
                color = LocalAppTheme.current.colors.secondary,
                style = AppTypography.text.caption.regular,
            )
        }

        // Shown only when the post carries a drawable resource for a different time zone. It is
        // decorative, with no content description, and is tinted to match the secondary caption
        // text.
        post.differentTimeZoneIcon?.let { iconRes ->
            Image(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(start = spacing.extraSmall),
                colorFilter = ColorFilter.tint(LocalAppTheme.current.colors.secondary),
            )
        }
    }
}
