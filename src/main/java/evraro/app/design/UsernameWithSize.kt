/*
 * Builds a letter avatar from a themed circle and one Text, both sized from the same AvatarSize.
 */
package evraro.app.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** A round avatar of [avatarSize] standing for [username] by its first letter. */
@Composable
fun UsernameWithSize(
    username: String,
    modifier: Modifier = Modifier,
    avatarSize: AvatarSize,
) {
    // The order matters: size fixes the box first, then clip to CircleShape makes the background
    // that follows draw as a circle rather than a square.
    Box(
        modifier = modifier
            .size(avatarSize.size)
            .clip(CircleShape)
            .background(LocalAppColors.current.grayScale.dark),
        contentAlignment = Alignment.Center,
    ) {
        // An empty username gives an empty string from take(1), so the circle shows no letter; the
        // font scales with the avatar, so a 40 dp avatar with textScale 0.4 gets a 16 sp letter.
        Text(
            text = username.take(1).uppercase(),
            color = LocalAppColors.current.onSurface,
            fontSize = (avatarSize.size.value * avatarSize.textScale).sp,
        )
    }
}
