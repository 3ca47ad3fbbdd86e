package app.screenshot.ui

import androidx.compose.runtime.Composable
import app.image.ImageLoader
import app.ui.model.BasicUserUi

/**
 * One person who took a screenshot: the avatar, the full name and the username.
 */
@Composable
fun ScreenshoterInfoCard(info: BasicUserUi, imageLoader: ImageLoader) {
    ScreenshoterRow(
        title = info.fullName,
        subtitle = info.userName,
        user = info,
        imageLoader = imageLoader,
        onClick = {},
    )
}
