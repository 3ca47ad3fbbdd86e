package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink2.DeepLinkNavigator
import app.navigation.routes.CameraExpirationRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Turns app start states into navigation through DeepLinkNavigator.
 */
class AppViewModel( private val appStartStates: Flow<AppStartState>,
                    private val navigator : DeepLinkNavigator,

                    ) : ViewModel() {

    /**
     * Opens the camera with the expiration of a pending capture once one is reported.
     */
    fun onAppStart() {
        // Each call starts another collector in viewModelScope. Calling this twice would navigate
        // twice for every AppIntent state.
        appStartStates.onEach { state ->
            when (state) {
                is AppStartState.Empty -> Unit
                is AppStartState.AppIntent -> {
                    // The camera route carries the expiration read from the intent data.
                    val expiration = state.data.expiration()
                    navigator.navigateRoute(route = CameraExpirationRoute(expiration))
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun navigateBack() {
        // pop runs in viewModelScope, so it is cancelled if the ViewModel has been cleared.
        viewModelScope.launch {
            navigator.pop()
        }
    }
}
