/*
 * Renders the top-bar title in the theme's onBackground colour and navigation text style.
 */
package myprofile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import myprofile.viewmodel.MyProfileViewModel

@Composable
fun TransparentTopBarLambda(header: MyProfileViewModel.ProfileState) {
    // For WithUser the title is userName, and for Empty it is an empty string, so the Text is
    // still laid out.
    val text = when (header) {
        is MyProfileViewModel.ProfileState.Empty -> ""
        is MyProfileViewModel.ProfileState.WithUser -> header.userName
    }
    Text(
        text = text,
        color = AppColorsHolder.appColors.current.onBackground,
        style = InterFontDefaults.typography.navigation
    )
}
