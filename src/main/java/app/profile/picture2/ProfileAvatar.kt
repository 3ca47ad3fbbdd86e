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
import app.theme.SpacingKt
import com.evraro.ft.R
import ui.avatar.UserAvatar
import ui.button.AvatarButton
import ui.click.clickableWithOptions
import ui.decoration.decorated

@Composable
fun ProfileAvatar(userName: String, onAvatarClicked: () -> Unit) {
    Column(
            modifier = Modifier
                    .padding(top = SpacingKt.Spacing.l)
                    .fillMaxWidth()
                    .decorated()
                    .clickableWithOptions(onClick = onAvatarClicked)
    ) {
        // The Box stacks AvatarButton on top of UserAvatar, and BottomEnd pins the 24-size button
        // to the avatar's lower right corner.
        Box(
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = SpacingKt.Spacing.ml)
        ) {
            UserAvatar(userName = userName)

            AvatarButton(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    size = 24f,
                    onClick = onAvatarClicked
            )
        }

        Text(
                text = stringResource(R.string.set_profile_picture),
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(SpacingKt.Spacing.xs),
                style = InterFontDefaults.typography.body.bold
        )
    }
}
