package app.userprofile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.viewmodel.ProfileViewModel
import app.friends.ui3.ProfileScreen as ProfileContent
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileScreen() {
    // Resolved from Koin for the current ViewModelStoreOwner (the profile route's back stack
    // entry), whose arguments reach the view model through its SavedStateHandle.
    val profileViewModel: ProfileViewModel = koinViewModel()

    val state by profileViewModel.uiStateFlow.collectAsStateWithLifecycle()

    ProfileContent(
        state,
        profileViewModel::onClickBack,
        profileViewModel::onProfileAction
    )
}
