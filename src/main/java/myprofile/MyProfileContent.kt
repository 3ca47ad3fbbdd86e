/*
 * Wraps my profile in a Scaffold whose top bar is built from the state in every case, while the
 * body appears only for a WithUser state, so any other state leaves the area under the bar empty.
 */
package myprofile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import memories.MemoriesState
import myprofile.viewmodel.MyProfileViewModel
import settings2.SettingsAction as MyProfileAction

/**
 * My profile: the top bar, then the header and memories once the user is known.
 */
@Composable
fun MyProfileContent(
    state: MyProfileViewModel.ProfileState,
    onAction: (MyProfileAction) -> Unit,
    memoriesState: MemoriesState,
) {
    Scaffold(
        topBar = { TopBarComposableLambda(state) },
        backgroundColor = LocalAppColors.current.background,
    ) { padding ->
        if (state is MyProfileViewModel.ProfileState.WithUser) {
            // The Scaffold's padding keeps the body clear of the top bar.
            HeaderComposableLambda(Modifier.fillMaxSize().padding(padding), state, onAction, memoriesState)
        }
    }
}
