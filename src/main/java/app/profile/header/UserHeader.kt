/*
 * Lays out one tappable user row. The avatar loads through the image loader taken from the
 * composition. The name column takes all the width left between the avatar and the trailing
 * content.
 */
package app.profile.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.image.LocalImageLoaders
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import avatar.AvatarInfo
import evraro.app.design.AvatarImage

/**
 * A clickable user row: avatar, full name (when known) over the user name, and trailing content
 * at the end.
 */
@Composable
fun UserHeader(
    fullName: String?,
    userName: String,
    avatarInfo: AvatarInfo,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the vertical padding lies inside the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = Spacing.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            modifier = Modifier.padding(start = Spacing.m),
            avatarInfo = avatarInfo,
            imageLoader = LocalImageLoaders.current.getImageLoader(),
        )
        // weight(1f) makes the names fill the remaining width, which keeps trailingContent at the
        // row's end however short the names are.
        Column(modifier = Modifier.weight(1f).padding(horizontal = Spacing.s)) {
            // With no full name, only the user name line is drawn and the row gets shorter.
            if (fullName != null) {
                Text(
                    text = fullName,
                    color = LocalAppColors.current.textPrimary,
                    style = InterFontDefaults.typography.body.semibold,
                )
            }
            Text(
                text = userName,
                color = LocalAppColors.current.textSecondary,
                style = InterFontDefaults.typography.body.regular,
            )
        }
        trailingContent()
    }
}
