/*
 * Renders the delete label for the edit-picture sheet, taking its text color from the view state.
 */
package app.profile.picture2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R

@Composable
internal fun EditDeleteButton(
    state: EditProfilePictureViewModel.ViewState,
    colorState: @Composable (isBlocked: Boolean) -> State<Color>,
) {
    val label = stringResource(R.string.edit_profile_picture_delete)
    Text(
        text = label,
        color = if (state.canDeleteMyPicture) {
            // Deletion allowed uses the theme's error color. Otherwise the caller's colorState
            // lambda supplies the color and is always called with isBlocked set to false.
            EvraRoColorsHolder.evraRoColors.current.error
        } else {
            colorState(false).value
        },
        textAlign = TextAlign.Center,
        style = InterFontDefaults.typography.button.textStyle,
    )
}
