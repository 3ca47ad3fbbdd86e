/*
 * Draws one notification-permission bullet point as a full-width card with a rounded outline,
 * holding an icon on the left and, beside it, a white title over a subtitle. Outline and subtitle
 * colors are read from LocalAppColors in the current composition, and spacing and text styles come
 * from the app theme objects, so the card follows whatever theme is in effect.
 */
package app.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.notification.permission.NotificationPermissionBulletPoint
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
@Composable
fun renderBulletPoint(
    bulletPoint: NotificationPermissionBulletPoint,
) {
    // Border is applied before padding, so the padding sits inside the 14dp rounded outline and
    // the outline spans the full card width.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .border(1.dp, LocalAppColors.current.outline, RoundedCornerShape(14.dp))
            .padding(horizontal = spacing.extraLarge, vertical = spacing.large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
    ) {
        // The end padding adds spacing.large to the row's spacing.small gap between icon and text;
        // a null contentDescription makes accessibility services skip the icon.
        Image(
            painter = painterResource(bulletPoint.imageId),
            contentDescription = null,
            modifier = Modifier.padding(end = spacing.large),
        )
        Column {
            Text(
                text = bulletPoint.title,
                color = Color.White,
                style = typography.body.medium,
            )
            Text(
                text = bulletPoint.subTitle,
                color = LocalAppColors.current.textSecondary,
                style = typography.footnote.default,
            )
        }
    }
}
