/*
 * Collects fixed text slots for the edit-profile-picture screen (a title, a description and three
 * button labels), each a composable lambda that reads a localized string and Inter typography. It
 * also holds a private sheet that composes ProfilePictureLayout with a fixed state. The title and
 * description fill the width and use the theme's onBackground color. The button labels set no
 * color, so Text takes the content color of the button that hosts them.
 */
package app.profile.picture2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R

/**
 * Storing the slots as vals of an object means every caller shares the same lambda instances
 * instead of building new ones on each call.
 */
object EditPictureComposables {
    internal val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.edit_profile_picture_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = EvraRoColorsHolder.evraRoColors.current.onBackground,
            style = InterFontDefaults.typography.title.textStyle,
        )
    }

    internal val descriptionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.edit_profile_picture_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = EvraRoColorsHolder.evraRoColors.current.onBackground,
            style = InterFontDefaults.typography.body.textStyle,
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as a button's content slot.
     */
    internal val useCurrentButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.edit_profile_picture_use_current_EvraRo),
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.button.textStyle,
        )
    }

    internal val pickGalleryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.edit_profile_picture_pick_photo_in_gallery),
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.button.textStyle,
        )
    }

    /**
     * Same shape as the other button labels; only the string differs.
     */
    internal val takeCameraButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.edit_profile_picture_take_with_camera),
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.button.textStyle,
        )
    }

    /**
     * Composes ProfilePictureLayout with a fixed state (picture present, no post today) and
     * callbacks that do nothing.
     */
    @Composable
    private fun EditPictureSheet() {
        ProfilePictureLayout(
            EditProfilePictureViewModel.ViewState(
                isLoading = false,
                canUseTodayPhoto = false,
                canDeleteMyPicture = true,
            ),
            onUseTodayPhoto = {},
            onPickFromGallery = {},
            onDeleteClick = {},
            onTakeCamera = {},
        )
    }
}
