/*
 * Draws the share icon's drawable resource as an image with a null content description.
 */
package app.design.share

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
fun ShareIconContent(
    shareIcon: ShareIcon
) {
    Image(
        painter = painterResource(shareIcon.icon),
        contentDescription = null
    )
}
