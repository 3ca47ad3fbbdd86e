/*
 * Provides a camera image composable, tinted with the theme's current icon color.
 */
package app.profile.picture

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColors
import com.evraro.ft.R

object CameraIcons {
    /**
     * A null content description marks the image as decorative for accessibility.
     */
    val cameraIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.camera),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalAppColors.current.icon)
        )
    }
}
