/*
 * Draws a tappable profile header: a 96dp dark circle showing the first character of userName in
 * upper case, a 24dp camera button over the circle's lower-right corner, and a caption below it
 * from the set_profile_picture string. The full-width column and the camera button both call
 * onAvatarClicked, so a tap on either one reaches the same handler.
 */
package app.profile.picture2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.InterFontDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.profile.picture.CameraIcons
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun ProfileAvatar(userName: String, onAvatarClicked: () -> Unit) {
    // clickable comes after padding and fillMaxWidth, so the tappable area spans the full width
    // but leaves out the top Spacing.l gap.
    Column(
            modifier = Modifier
                    .padding(top = Spacing.l)
                    .fillMaxWidth()
                    .clickable(onClick = onAvatarClicked)
    ) {
        Box(
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Spacing.ml)
        ) {
            // The user's initial in a circle.
            Box(
                    modifier = Modifier.size(96.dp).clip(CircleShape)
                            .background(LocalAppColors.current.grayScale.gray900),
                    contentAlignment = Alignment.Center
            ) {
                // take(1) returns an empty string for an empty name, which leaves the circle
                // blank. For "maria" it yields "m", which is shown as "M".
                Text(text = userName.take(1).uppercase(), style = InterFontDefaults.typography.largeTitle.bold)
            }

            // BottomEnd aligns within the outer Box, and that Box takes its size from the 96dp
            // circle, so the icon sits on the circle's lower-right corner.
            IconButton(
                    onClick = onAvatarClicked,
                    modifier = Modifier.align(Alignment.BottomEnd).size(24.dp),
                    content = CameraIcons.cameraIcon
            )
        }

        Text(
                text = stringResource(R.string.set_profile_picture),
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(Spacing.xs),
                style = InterFontDefaults.typography.body.bold
        )
    }
}
