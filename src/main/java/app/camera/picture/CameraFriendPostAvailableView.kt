/*
 * Shows a friend's post availability as a text field that fades out after a short pause. For
 * Available, a Crossfade driven by a remembered visibility flag draws the field at full or zero
 * alpha. A LaunchedEffect keyed on the same availability waits 2500 ms and then clears the flag,
 * unless the post is expired, so expired posts stay shown. NotAvailable draws nothing.
 */
package app.camera.picture

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.ui.fields.TextField
import app.friends.FriendsPostAvailability
import kotlinx.coroutines.delay
import androidx.compose.animation.core.Ease

@Composable
fun CameraFriendPostAvailableView(
    modifier: Modifier = Modifier,
    friendsPostAvailable: FriendsPostAvailability,
) {
    // Keyed on the availability, so each new value starts visible again and the effect below
    // restarts the fade timer.
    val visible = remember(friendsPostAvailable) { mutableStateOf(value = true) }
    when (friendsPostAvailable) {
        is FriendsPostAvailability.Available -> {
            Crossfade(
                targetState = visible.value,
                animationSpec = tween(durationMillis = 200, easing = Ease),
            ) { state ->
                val alpha = if (state) 1f else 0f
                TextField(
                    modifier = modifier.alpha(alpha),
                    imageUrl = friendsPostAvailable.pictureUrl,
                    text = friendsPostAvailable.username,
                    secondary = friendsPostAvailable.secondary,
                    placeholder = {
                        FriendPostTextContent(friendsPostAvailable)
                    },
                )
            }
        }
        FriendsPostAvailability.NotAvailable -> Unit
    }
    LaunchedEffect(friendsPostAvailable) {
        if (friendsPostAvailable is FriendsPostAvailability.Available && !friendsPostAvailable.isExpired) {
            delay(2500)
            visible.value = false
        }
    }
}
