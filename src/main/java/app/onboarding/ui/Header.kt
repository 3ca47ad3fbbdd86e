/*
 * Renders the top of the notification-permission screen in a full-width column: a banner image
 * when the state has one, otherwise an empty spacer of headerHeight, then a centered title and,
 * only when present, a centered subtitle. headerHeight only affects layout when no banner is set,
 * and the banner's height is capped at 350dp whatever the source image size.
 */
package app.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notification.permission.NotificationPermissionHeaderState
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
@Composable
fun renderHeader(
    headerState: NotificationPermissionHeaderState,
    headerHeight: Dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth(1f),
    ) {
        val image = headerState.banner
        if (image != null) {
            // Crop scales the image to fill the full width and the bounded height, trimming any
            // overflow; BottomEnd alignment keeps the bottom-right part, so cropping removes the
            // top or left edges.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(max = 350.dp),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Crop,
            )
        } else {
            // Without a banner, this empty space of exactly headerHeight pushes the title down
            // instead.
            Spacer(
                modifier = Modifier
                    .height(headerHeight),
            )
        }
        Text(
            text = headerState.title,
            color = LocalAppColors.current.textPrimary,
            style = typography.headline.bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = spacing.large),
        )
        // A null subtitle emits nothing, so the column ends at the title with no extra vertical
        // padding.
        headerState.subtitle?.let { description ->
            Text(
                text = description,
                color = LocalAppColors.current.textPrimary,
                style = typography.body.regular,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        vertical = spacing.medium,
                        horizontal = spacing.large,
                    ),
            )
        }
    }
}
