/*
 * Composables for the parts of a loaded profile screen: the header overlay, the bio, the
 * friendship section, a friend's post of the day, and loading and error placeholders. None of them
 * holds state. Clicks leave as ProfileAction values through onProfileAction, either directly or
 * through a ProfileEventInvoker or ProfileSheetInvoker. The friendship section splits on
 * FriendStatus: a friend gets friendship details, and anyone else gets invite buttons and mutual
 * friends.
 */
package app.friends.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ProfileAction
import app.buttons.ProfileButtonSet
import app.evraro.TodayEvraro
import app.image.ImageLoaders
import app.intro.UserIntroFriendStateType
import app.profile.ProfileContentState
import app.profile.header.UserHeader
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import coil.compose.AsyncImage
import com.evraro.ft.R
import friends.FriendStatus

/**
 * Laid over the header: the name and location, with the share button at the end.
 */
@Composable
fun ProfileHeaderOverlay(section: ProfileContentState.Loaded, onProfileAction: (ProfileAction) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(Spacing.medium), verticalAlignment = Alignment.Bottom) {
        // The header takes all the width left by the 24dp share icon; its last argument is passed
        // as null.
        ProfileHeader(Modifier.weight(1f), section.fullName, section.location, null)
        // The click handler is remembered per onProfileAction, so a new invoker is built only when
        // the callback changes.
        Image(
            painterResource(R.drawable.share),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = remember(onProfileAction) { ProfileEventInvoker(onProfileAction) }),
        )
    }
}

@Composable
fun ProfileDetails(section: ProfileContentState.Loaded) {
    Column(Modifier.fillMaxWidth().padding(horizontal = Spacing.medium)) {
        // With no bio, nothing is drawn inside the column.
        section.bio?.let {
            Text(it, color = LocalAppColors.current.primaryText, style = InterFontDefaults.typography.body.style)
        }
    }
}

/**
 * A friend shows how long they have been friends, friends in common and their post of the day;
 * anyone else shows the friend buttons and the friends in common.
 */
@Composable
fun ProfileFriendsContent(state: FriendStatus, imageLoaders: ImageLoaders, onProfileAction: (ProfileAction) -> Unit) {
    // One invoker, remembered per onProfileAction, serves every mutual friend header and the
    // "more" row, so all of them trigger the same action.
    val openMutualFriends = remember(onProfileAction) { ProfileSheetInvoker(onProfileAction) }
    Column(Modifier.fillMaxWidth().padding(top = Spacing.medium)) {
        when (state) {
            is FriendStatus.AlreadyFriend -> {
                state.friendsSince?.let {
                    Text(it, Modifier.padding(horizontal = Spacing.medium), color = LocalAppColors.current.secondaryText)
                }
                // ProfileContent gets the loader from imageLoaders.imageLoader() along with
                // friendWith's avatars, totalCount and label. Each null part of AlreadyFriend
                // simply skips its piece.
                state.friendWith?.let {
                    ProfileContent(imageLoaders.imageLoader(), it.avatars, it.totalCount, it.label, onProfileAction)
                }
                state.todayEvraro?.let { TodayEvraroCard(it, onProfileAction) }
            }
            is FriendStatus.NotFriend -> {
                // friendsText is nested inside the invite section, so it never shows without the
                // invite buttons.
                state.profileInviteSection?.let { invite ->
                    ProfileButtonSet(Modifier.padding(horizontal = Spacing.medium), invite.buttons)
                    invite.friendsText?.let {
                        Text(it, Modifier.padding(Spacing.medium), color = LocalAppColors.current.secondaryText)
                    }
                }
                state.mutualFriends?.let { mutual ->
                    Text(mutual.label, Modifier.padding(Spacing.medium), color = LocalAppColors.current.secondaryText)
                    mutual.friends.forEach { friend ->
                        UserHeader(friend.fullName, friend.userName, friend.avatar, onClick = openMutualFriends)
                    }
                    // Both kinds of "more" entry yield a title and subtitle, and only those are
                    // drawn, so the two look the same here.
                    mutual.more?.let { more ->
                        val (title, subtitle) = when (more) {
                            is friends.MutualFriends.MutualFriendsMore.WithAvatars -> more.title to more.subtitle
                            is friends.MutualFriends.MutualFriendsMore.WithoutAvatars -> more.title to more.subtitle
                        }
                        Column(Modifier.fillMaxWidth().clickable(onClick = openMutualFriends).padding(Spacing.medium)) {
                            Text(title, color = LocalAppColors.current.primaryText)
                            Text(subtitle, color = LocalAppColors.current.secondaryText)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A friend's post of the day; a tap opens its reactions.
 */
@Composable
fun TodayEvraroCard(post: TodayEvraro, onProfileAction: (ProfileAction) -> Unit) {
    // The whole card is a single click target that sends OnTodayEvraroClicked with the post's id.
    Column(
        Modifier.fillMaxWidth()
            .clickable { onProfileAction(ProfileAction.OnTodayEvraroClicked(post.postId)) }
            .padding(Spacing.medium)
    ) {
        Text(post.title, color = LocalAppColors.current.primaryText)
        Text(post.header.text, color = LocalAppColors.current.secondaryText)
        Row {
            // The two images split the row evenly at a width-to-height ratio of 0.75. For example,
            // a 300-wide row gives two images 150 wide and 200 high.
            AsyncImage(post.primaryImage.uri, null, Modifier.weight(1f).aspectRatio(0.75f))
            AsyncImage(post.secondaryImage.uri, null, Modifier.weight(1f).aspectRatio(0.75f))
        }
        // Caption and reactions text are optional, and each is drawn only when present.
        post.caption?.let { Text(it, color = LocalAppColors.current.primaryText) }
        post.reactionsText?.let { Text(it, color = LocalAppColors.current.secondaryText) }
    }
}

@Composable
fun ProfileLoadingContent(content: ProfileContentState) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun ProfileErrorContent(content: ProfileContentState) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Only a fixed retry message is shown; the text itself does not respond to taps.
        Text(stringResource(R.string.general_error_retry), color = LocalAppColors.current.primaryText)
    }
}
