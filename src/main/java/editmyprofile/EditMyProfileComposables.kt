/*
 * Supplies the top-bar slot content, a lambda that renders EditProfileButton.
 */
package editmyprofile

import androidx.compose.runtime.Composable

object EditMyProfileComposables {

	val EditProfileContent: @Composable () -> Unit = { EditProfileButton() }
}
