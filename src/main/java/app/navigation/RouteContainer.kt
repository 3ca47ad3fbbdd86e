package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evraro.app.entities.User
import evraro.app.requireuser.ui.viewmodel.RequireUserViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Shows a destination that needs the signed-in user: [content] is composed once the activity's
 * RequireUserViewModel holds the user. Until then nothing is drawn; a missing or blocked account
 * sends the user to the onboarding instead.
 */
@Composable
fun RouteContainer(content: @Composable (User) -> Unit) {
    // The activity's instance, so every destination shares one loaded user.
    val viewModel = koinViewModel<RequireUserViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // Fetched each time a destination comes in without the user, e.g. back from restoring an account pending deletion.
    LaunchedEffect(viewModel) {
        if (viewModel.uiState.value !is RequireUserViewModel.UiState.WithUser) viewModel.fetchUser()
    }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    (state as? RequireUserViewModel.UiState.WithUser)?.let { content(it.user) }
}
