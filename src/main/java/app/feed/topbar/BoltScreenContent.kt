/*
 * Draws the outline bolt icon inside the caller's Box with a small round badge in the theme error
 * color pinned to its top-end corner; unlike MyFriendsContent, the dot is always shown.
 */
package app.feed.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder
import com.evraro.ft.R

@Composable
internal fun BoxScope.BoltScreenContent() {
    Image(painter = painterResource(R.drawable.outline_bolt_24), contentDescription = null)

    // Small dot in the top end corner of the bolt icon
    val unseenFriendBadgeModifier =
        Modifier
            .size(6.dp)
            .clip(
                CircleShape,
            ).background(
                AppColorsHolder.appColors.current.error,
            )
    // align comes from the BoxScope receiver, which is why this is a BoxScope extension; as the
    // later child the dot paints over the icon, and clipping before background keeps the fill
    // circular.
    Box(modifier = unseenFriendBadgeModifier.align(Alignment.TopEnd))
}
