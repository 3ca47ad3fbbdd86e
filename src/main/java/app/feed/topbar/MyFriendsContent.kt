/*
 * Draws the friends icon tinted with the theme's onBackground color and, only when
 * settings.showFriendsBadge is true, overlays a 6 dp circular dot in the theme error color on the
 * icon's top-end corner.
 */
package app.feed.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder
import com.evraro.ft.R

@Composable
internal fun MyFriendsContent(settings: TopBarViewState) {
    // Children default to the top-start corner, so the icon sits there while the badge overrides
    // this with its own TopEnd alignment.
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            painter = painterResource(R.drawable.my_friends),
            contentDescription = null,
            tint = AppColorsHolder.appColors.current.onBackground,
        )
        if (settings.showFriendsBadge) {
            // Small dot in the top end corner of the icon
            val unseenFriendBadgeModifier =
                Modifier.size(6.dp)
                    .clip(
                        CircleShape,
                    ).background(
                        AppColorsHolder.appColors.current.error,
                    )
            // Declared after the icon, so it paints on top; clipping to CircleShape before
            // applying background makes the filled area round rather than square.
            Box(modifier = unseenFriendBadgeModifier.align(Alignment.TopEnd))
        }
    }
}
