/*
 * Fetches MyProfileViewModel from Koin and collects its two state flows as lifecycle-aware Compose
 * state. It renders them, with onMyProfileAction as the callback, through MyProfileContent.
 */
package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import myprofile.viewmodel.MyProfileViewModel

@Composable
fun MyProfileScreen() {
    val viewModel = koinViewModel<MyProfileViewModel>()
    val state by viewModel.profileState.collectAsStateWithLifecycle()
    val memoriesState by viewModel.memoriesState.collectAsStateWithLifecycle()
    val onAction = viewModel::onMyProfileAction
    MyProfileContent(
        state = state,
        onAction = onAction,
        memoriesState = memoriesState
    )
    val context = LocalContext.current
    // Keyed on the view model, so actionFlow collection starts once, restarts only if a different
    // instance is returned, and is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.actionFlow.collect(ShareTextCollector(context))
    }
}
