/*
 * Shows the friend's username with a tiny avatar, padded by the standard spacing. Because of the
 * cast, callers must pass an Available value, and NotAvailable throws ClassCastException.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import evraro.app.design.AvatarSize
import evraro.app.design.UsernameWithSize
import app.friends.FriendsPostAvailability
import app.theme.Spacing
import androidx.compose.foundation.layout.padding

@Composable
fun FriendPostTextContent(friendPostState: FriendsPostAvailability) {
    UsernameWithSize(
        username = (friendPostState as FriendsPostAvailability.Available).username,
        modifier = Modifier.padding(Spacing.standard),
        avatarSize = AvatarSize.TINY,
    )
}
