/*
 * Drives a screen that needs the current user. `fetchUser` starts collecting the `loadUser` flow
 * and turns each result into `uiState`. Failures are routed by account state: some states navigate
 * away, and others queue a dialog. The retry dialog for an active account calls `fetchUser` again,
 * which launches a fresh collection. The dialog for an unknown account runs the logout use case
 * instead.
 */
package evraro.app.requireuser.ui.viewmodel

import account.state.AccountState
import alert.dialog.AlertModel
import app.dialog.ConfirmAction
import evraro.app.entities.User
import app.logout.LogoutUseCase
import app.navigation.routes.OnboardingRoute
import app.navigation.routes.StartRoute
import app.navigation.routes.RestorePendingDeletionProfileRoute
import app.deeplink2.DeepLinkNavigator
import app.requireuser.RequireUserUseCase
import app.timeline.util.ResourcesHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import dialogs.DialogQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retry.RetryActionFactory

internal class RequireUserViewModel(
    private val userRepository: RequireUserUseCase,
    private val navigator: DeepLinkNavigator,
    private val dialogs: DialogQueue,
    private val resources: ResourcesHolder,
    private val retryAction: RetryActionFactory,
    private val userSync: LogoutUseCase,
) : ViewModel() {

    /**
     * `WithUser` holds the user from the latest Success result.
     */
    sealed interface UiState {
        object Loading : UiState
        object Empty : UiState
        data class WithUser(val user: User) : UiState
    }

    /**
     * Is Loading until the first result arrives from loadUser and whenever loadUser reports loading.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Each call launches a new collector in `viewModelScope`, which is cancelled when the
     * ViewModel is cleared. `Dispatchers.Main.immediate` starts collecting without a re-dispatch
     * when the call is already on the main thread.
     */
    fun fetchUser() {
        viewModelScope.launch(Dispatchers.Main.immediate) { collectUser() }
    }

    private suspend fun collectUser() {
        // A Loading result maps to Loading, so the Loading state also appears on later
        // emissions such as a retry.
        userRepository.loadUser().collect { result ->
            when (result) {
                is RequireUserUseCase.FetchResult.Failure -> handleFailure(result.cause)
                is RequireUserUseCase.FetchResult.Loading -> mutableState.value = UiState.Loading
                is RequireUserUseCase.FetchResult.Success ->
                    mutableState.value = UiState.WithUser(result.user)
            }
        }
    }

    private fun handleFailure(state: AccountState) {
        // This local shadows the field; its strings are read only in the AccountActive branch.
        val resources = resources.resources
        // Blocked and deactivated accounts both go to onboarding with the default start. Pending
        // deletion passes the deletion date to the restore route.
        when(state) {
            is AccountState.AccountBlocked -> navigator.navigateRoute(
                OnboardingRoute(StartRoute.DEFAULT)
            )
            is AccountState.AccountDeactivated -> navigator.navigateRoute(
                OnboardingRoute(StartRoute.DEFAULT)
            )

            is AccountState.AccountPendingDeletion -> navigator.navigateRoute(
                RestorePendingDeletionProfileRoute(state.profileDeletionDate)
            )

            is AccountState.AccountUnknown -> dialogs.enqueue(
                alert = retryAction.create(action = {
                    viewModelScope.launch {
                        // The dialog action is a plain lambda, so `userSync` runs in a coroutine
                        // launched in `viewModelScope`.
                        userSync()
                    }
                }), dismissOnAction = true
            )

            is AccountState.AccountActive -> dialogs.enqueue(
                alert = AlertModel.Alert(
                    title = resources[R.string.general_error_retry],
                    description = resources[R.string.profile_load_failed],
                    confirm = ConfirmAction(
                        customText = resources[R.string.general_retry],
                        isCritical = false,
                        onConfirm = ::fetchUser
                    ),
                    cancel = null,
                ), dismissOnAction = true
            )
        }
    }
}
