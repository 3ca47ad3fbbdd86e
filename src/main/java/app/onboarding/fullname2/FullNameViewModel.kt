/*
 * Holds the full name typed during onboarding and turns each edit into a validated view state.
 * onNewFullName replaces the value in stateHolder, snapshotFlow picks up the change, and mapLatest
 * validates it, keeping only the latest name's result. ErrorStateFlow then maps each result to
 * whether Continue is enabled and to an error text read from the session config. onContinue hands
 * the current name to OnContinueCoroutine on the io dispatcher. onBackPressed sends a dismiss
 * event on the onboarding bus.
 */
package app.onboarding.fullname2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.validation.NameValidationResult
import app.common.util.stateIn
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.session.SessionHolder
import app.session2.AccountService
import app.data.myuser.MyUserRepository
import app.validation.NameValidator
import com.evraro.ft.R
import onboarding.fullname.FullNameInputViewState as FullNameInputState
import onboarding.fullname.FullNameState
import onboarding.fullname.FullNameViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FullNameViewModel(
    val dispatchers: DispatcherProvider,
    sessionHolder: SessionHolder,
    val nameRepository: NameValidator,
    val analytics: AnalyticsSink,
    val updateName: AccountService,
    val consentRequester: OnboardingEventBus,
    val verificationManager: MyUserRepository
) : ViewModel() {

    /**
     * Starts from the user name stored in the session tokens, or an empty string when none is
     * stored. OnContinueCoroutine reads its current value when submitting.
     */
    val stateHolder: MutableState<FullNameInputState> =
        mutableStateOf(FullNameInputState(sessionHolder.tokens.getUserName() ?: ""))

    /**
     * onStart calls setInOnboarding(true) each time this chain starts being collected,
     * before the first state. Validation runs on the background dispatcher, and
     * FullNameViewState() is shown until the first result arrives.
     */
    val state: StateFlow<FullNameViewState> =
        snapshotFlow { stateHolder.value }
            .onStart { verificationManager.setInOnboarding(true) }
            .mapLatest {
                FullNameState(
                    fullName = it.fullName,
                    verifyResult = nameRepository.validateName(it.fullName)
                )
            }
            .let { ErrorStateFlow(it, sessionHolder) }
            .flowOn(dispatchers.background())
            .stateIn(viewModelScope, FullNameViewState())

    /**
     * Writing a new value is enough to trigger revalidation, because the state flow observes this
     * holder through snapshotFlow.
     */
    fun onNewFullName(fullName: String) {
        stateHolder.value = FullNameInputState(fullName)
    }

    fun onContinue() {
        // Launched in viewModelScope, so the submission is cancelled if the ViewModel is cleared
        // before it finishes. Each tap launches a separate run.
        viewModelScope.launch(dispatchers.io) { OnContinueCoroutine(this@FullNameViewModel).run() }
    }

    fun onBackPressed() {
        // Runs on the scope's default dispatcher, unlike onContinue.
        viewModelScope.launch { consentRequester.sendDismiss() }
    }

    /**
     * Converts from [FullNameState] to [FullNameViewState].
     */
    private class ErrorStateFlow(
        private val flow: Flow<FullNameState>,
        private val sessionHolder: SessionHolder
    ) : Flow<FullNameViewState> {
        /**
         * Collection is cold: each collect wraps the downstream collector and collects the
         * upstream flow anew.
         */
        override suspend fun collect(collector: FlowCollector<FullNameViewState>) {
            flow.collect(ErrorStateCollector(collector, sessionHolder))
        }

        class ErrorStateCollector(
            private val downstream: FlowCollector<FullNameViewState>,
            private val sessionHolder: SessionHolder
        ) : FlowCollector<FullNameState> {
            override suspend fun emit(value: FullNameState) {
                // Example: INVALID_SHORT_NAME gives false here and the length error text below,
                // while VALID_NAME gives true and no message.
                val isContinueEnabled = value.verifyResult == NameValidationResult.VALID_NAME
                // The when is exhaustive, so a new NameValidationResult value must be handled here.
                // INVALID_LONG_NAME shows no message, yet it still keeps Continue disabled.
                val errorMessage = when (value.verifyResult) {
                    NameValidationResult.VALID_NAME -> null
                    NameValidationResult.INVALID_SHORT_NAME -> sessionHolder.config.get(R.string.profile_fullName_error_length)
                    NameValidationResult.INVALID_NO_ALPHANUMERIC -> sessionHolder.config.get(R.string.profile_fullName_error_chars)
                    NameValidationResult.INVALID_LONG_NAME -> null
                }

                // Exactly one view state is emitted for each validated name, in upstream order.
                downstream.emit(
                    FullNameViewState(
                        isContinueEnabled,
                        errorMessage
                    )
                )
            }
        }
    }
}
