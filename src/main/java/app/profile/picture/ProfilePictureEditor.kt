/*
 * Shows a 48dp round camera button whose click goes through rememberDebouncedClick before reaching
 * onSaveClicked.
 */
package app.profile.picture

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import clicks.rememberDebouncedClick

/**
 * The round camera button over the profile picture; a click starts changing the picture.
 */
@Composable
fun ProfilePictureEditor(modifier: Modifier = Modifier, onSaveClicked: () -> Unit) {
    // size is applied before clip, so the circle is 48dp across. clip comes before background, so
    // the overlay color fills only the circle.
    IconButton(
        onClick = rememberDebouncedClick(onSaveClicked),
        modifier = modifier.size(48.dp).clip(CircleShape).background(LocalAppColors.current.backgroundOverlay),
        content = CameraIcons.cameraIcon,
    )
}
