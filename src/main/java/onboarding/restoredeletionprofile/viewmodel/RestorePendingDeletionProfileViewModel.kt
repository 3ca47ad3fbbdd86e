/*
 * Handles accepting or refusing the restore of a profile pending deletion, exposing a loading flag
 * through uiState. The public methods launch their suspend counterparts on the io dispatcher in
 * viewModelScope. Accepting runs the restore call and queues a success alert whose confirm button
 * chooses the next step from the Destination. Refusing clears repositories first, then chooses its
 * step from the Destination in the same way.
 */
package onboarding.restoredeletionprofile.viewmodel

import alert.dialog.AlertModel
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import app.dialog.ConfirmAction
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.destinations.Destination
import com.evraro.ft.R
import dialogs.DialogQueue
import el.FeedbackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import onboarding.restore.VelvaVikProfileState
import androidx.lifecycle.viewModelScope

/**
 * Handles pending deletion profile restore actions.
 */
class RestorePendingDeletionProfileViewModel(
    private val appDispatchers: DispatcherProvider,
    private val profileRepository: FeedbackManager,
    private val sessionHandler: OnboardingEventBus,
    private val navigator: DeepLinkNavigator,
    private val dependencies: RestorePendingDeletionProfileDependencies,
    private val successRouter: DialogQueue,
    private val resources: StringProvider
) : ViewModel() {

    /**
     * Backs uiState; it starts not loading and is only ever replaced whole.
     */
    private val mutableState = MutableStateFlow(VelvaVikProfileState(loading = false))
    val uiState = mutableState.asStateFlow()

    /**
     * Records true through navigationUseCase's repository; on success the returned value goes to
     * the event bus, and on failure nothing is sent.
     */
    suspend fun onProfileRestoredDuringOnBoarding() {
        dependencies.navigationUseCase.repository.setProfileRestored(restored = true)
            .onSuccess {
                sessionHandler.send(it)
            }
    }

    /**
     * Records false through refuseUseCase's repository; used only when refusing with
     * LoadingDestination.
     */
    private suspend fun onRefuseRestorePendingDeletionProfileDuringOnBoarding() {
        dependencies.refuseUseCase.repository.setProfileRestored(restored = false)
            .onSuccess {
                sessionHandler.send(it)
            }
    }

    suspend fun onAcceptRestorePendingDeletionProfile(action: Destination) {
        mutableState.value = VelvaVikProfileState(loading = true)

        dependencies.restoreProfileUseCase()
            .onSuccess {
                mutableState.value = VelvaVikProfileState(loading = false)

                // Cancel is null, so the follow-up step runs only from the confirm callback.
                val successDialog = AlertModel.Alert(
                    title = resources.get(R.string.legacy_accountReactivated_title),
                    description = resources.get(R.string.legacy_accountReactivated_description),
                    confirm = ConfirmAction(
                        isCritical = false,
                        onConfirm = {
                            this.viewModelScope
                                .launch(appDispatchers.main) {
                                    // onConfirm is a plain callback, so a main-dispatcher
                                    // coroutine is launched to call the suspend handler.
                                    onSuccessDialogClosed(action)
                                }
                        }
                    ),
                    cancel = null,
                )
                successRouter.enqueue(successDialog, true)
            }
            .onFailure { error ->
                profileRepository.displayError(error)
            }
        // Runs after either branch, so loading is also cleared after displayError reports a
        // failure.
        mutableState.value = VelvaVikProfileState(loading = false)
    }

    suspend fun onRefuseRestorePendingDeletionProfile(action: Destination) {
        // Clearing runs before any navigation and for every destination.
        dependencies.accountRepository()

        // EmptyDestination pops through acceptUseCase's repository; LoadingDestination records
        // not-restored; any other destination does nothing more.
        if (action == Destination.EmptyDestination) {
            dependencies.acceptUseCase.repository.pop()
        } else if (action == Destination.LoadingDestination) {
            onRefuseRestorePendingDeletionProfileDuringOnBoarding()
        }
    }

    fun acceptRestorePendingDeletionProfile(action: Destination) {
        // Runs on io and is cancelled along with viewModelScope.
        viewModelScope.launch(appDispatchers.io) { onAcceptRestorePendingDeletionProfile(action) }
    }

    fun refuseRestorePendingDeletionProfile(action: Destination) {
        viewModelScope.launch(appDispatchers.io) { onRefuseRestorePendingDeletionProfile(action) }
    }

    /**
     * EmptyDestination pops the navigator; LoadingDestination takes the onboarding restored path;
     * other destinations do nothing.
     */
    private suspend fun onSuccessDialogClosed(action: Destination) {
        if (action == Destination.EmptyDestination) {
            navigator.pop()
        } else if (action == Destination.LoadingDestination) {
            onProfileRestoredDuringOnBoarding()
        }
    }
}
