/*
 * Shows a consent request's approval status. A state flow seeded from the verifier's profile is
 * mapped into localized view state, and checkRequestStatus keeps refreshing the verified flag from
 * the verifier. Screen actions start coroutines on the io dispatcher that record analytics and
 * send the repository's result to the event bus.
 */
package gartezo.viewmodel

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import app.dependencies.AuthDependencies
import onboarding.deps.RepositoryHolder
import app.entities.ElreVikRequestStatus
import app.error.ClientError
import app.injection2.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavigation
import app.elrevik.GarteZoState
import app.elrevik.GarteZoViewState
import app.common.util.Failure
import app.common.util.Success
import app.common.util.mapStateIn
import app.consent.ui.ConsentAction

class GarteZoViewModel(
    val resourceProvider: DispatcherProvider,
    val analytics: AnalyticsSink,
    private val stringsProvider: RepositoryHolder,
    val router: OnboardingEventBus,
    private val authDependencies: AuthDependencies
) : ViewModel() {
    /**
     * Missing profile or user name values become empty strings, and the final flag starts false.
     */
    private val mutableState = MutableStateFlow(
        GarteZoState(
            authDependencies.verifier.getProfile()?.id ?: "",
            authDependencies.verifier.getUserName() ?: "",
            authDependencies.verifier.getProfile()?.email ?: "",
            false,
        )
    )
    /**
     * Rebuilt on every state change, so version and app info are read again each time.
     */
    val state = mutableState
        .mapStateIn(viewModelScope) {
            val version = authDependencies.logger.getVersionInfo().name
            val appInfo = authDependencies.logger.getAppInfo()
            // The verified flag chooses what is shown: when true, the approved text, continue
            // button and approved icon appear and the bottom actions are hidden; when false, the
            // reverse.
            GarteZoViewState(
                title = stringsProvider.repository.getFormattedString(
                    R.string.onboarding_garteZo_title, it.name, it.email
                ),
                text = if (it.isVerified) stringsProvider.repository
                    .get(R.string.onboarding_garteZo_text_approved) else stringsProvider.repository
                    .get(R.string.onboarding_garteZo_text_waiting),
                mailSupportBody = "Device information: %1s - %2s\n ID: %3s\n\n".format(version, appInfo.device, it.requestId) + " \n " +
                        stringsProvider.repository
                            .getFormattedString(R.string.changeUserName_currentUserName, it.name),
                showContinueButton = it.isVerified,
                showBottomActions = !it.isVerified,
                showApprovedIcon = it.isVerified
            )
        }

    init {
        // The state above may hold empty strings when there is no profile, so this check sends the
        // retry page instead.
        viewModelScope.launch(resourceProvider.io) {
            if (authDependencies.verifier.getProfile() == null) {
                router.send(OnboardingNavigation.RetryPage)
            }
        }
    }

    /**
     * Polls the parental consent request every three seconds while it is not approved.
     */
    suspend fun checkRequestStatus() {
        // The flag starts false, so on a first call this loop is skipped at once.
        while (mutableState.value.isVerified) {
            delay(3000)
        }
        while (true) {
            // A missing profile id becomes a Failure, which, like any failed request, leaves the
            // state unchanged until the next round.
            val originatorId = authDependencies.verifier.getProfile()?.id
            val elreVikRequest = if (originatorId != null) {
                authDependencies.verifier.requestCode(originatorId)
            } else {
                Failure(ClientError.Generic("elreVikRequest is null"))
            }
            if (elreVikRequest is Success) {
                val consentRequest = elreVikRequest.value
                // Any status other than APPROVED sets the flag to false.
                mutableState.update {
                    it.copy(isVerified = consentRequest.status == ElreVikRequestStatus.APPROVED)
                }
            }
            // Waits at least three seconds between requests. Once the flag is true, this loop
            // keeps sleeping and makes no more requests.
            do {
                delay(3000)
            } while (mutableState.value.isVerified)
        }
    }

    fun onChangeEmailForVerification() {
        viewModelScope.launch(resourceProvider.io) {
            analytics.track(AnalyticsEvent.ChangeEmailClicked)
            // On Failure nothing happens; on Success the returned value is sent to the event bus
            // as the next navigation step.
            when (val state = authDependencies.sessionRepository.changeEmailForVerification()) {
                is Failure -> Unit
                is Success -> router.send(state.value)
            }
        }
    }

    fun onContinue() {
        viewModelScope.launch(resourceProvider.io) {
            analytics.track(AnalyticsEvent.ContinueClicked)
            when (val state = authDependencies.sessionRepository.continueAfterVerification()) {
                is Failure -> Unit
                is Success -> router.send(state.value)
            }
        }
    }

    /**
     * The when covers the two actions this method handles, sending each to its handler.
     */
    fun onUserAction(action: ConsentAction) {
        when (action) {
            ConsentAction.Continue -> onContinue()
            ConsentAction.ChangeEmail -> onChangeEmailForVerification()
        }
    }

    fun onClickBack() {
        viewModelScope.launch(resourceProvider.io) {
            // Dismissal goes through the same io dispatcher as the other navigation sends.
            router.sendDismiss()
        }
    }
}
