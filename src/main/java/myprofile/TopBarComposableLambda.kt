/*
 * Passes the profile state, whichever variant it is, straight to MyProfileScaffold.
 */
package myprofile

import androidx.compose.runtime.Composable
import myprofile.viewmodel.MyProfileViewModel

@Composable
fun TopBarComposableLambda(header: MyProfileViewModel.ProfileState) {
    MyProfileScaffold(
        header = header
    )
}
