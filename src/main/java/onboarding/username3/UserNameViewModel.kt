/*
 * Drives the username onboarding screen. The text field writes into nameState, and each change is
 * revalidated against the use case and against names the server has already rejected. The result
 * lands in a private MutableStateFlow of UserNameState, which viewState maps to an enabled flag, a
 * validating flag and a localized error message. onContinue submits the name: it either records a
 * server-side rejection in the same state or sends the returned navigation on the onboarding event
 * bus. On start, a pending profile without a user name or onboarding step triggers a retry page.
 */
package onboarding.username3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.auth.result.AuthFailure
import app.auth.result.UserNameAlreadyUsed
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateIn
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavigation
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onboarding.username.UserNameUseCase
import result.FetchResult
import result.Aborted as NameRejected
import result.Refused as NameTooLong
import username.UserNameEvent
import username.UserNameState
import username.UserNameState.Error
import username.UserNameStateMapper
import username.UserNameViewState

class UserNameViewModel(
    private val dispatchers: DispatcherProvider,
    internal val store: AnalyticsSink,
    private val stateMapper: UserNameStateMapper,
    private val effectHandler: OnboardingEventBus,
    private val userNameUseCase: UserNameUseCase,
) : ViewModel() {

    /**
     * The validation collector and onContinue both write screen state here. They use update{}
     * because they run in separate coroutines, and update applies each change atomically.
     */
    private val stateFlow by lazy { MutableStateFlow(UserNameState()) }

    /**
     * Compose state that holds the typed name. It starts as the pending profile's email, or as an
     * empty string when that is null, and the snapshotFlow in init observes it.
     */
    val nameState = mutableStateOf(userNameUseCase.pendingProfile.getEmail().orEmpty())

    val viewState: StateFlow<UserNameViewState> by lazy {
        stateFlow
            .mapLatest { uiState ->
                val isEnabled = uiState.error == null
                // Only some errors produce text. Throttled gives isEnabled false but a null
                // message, so the button is disabled with nothing shown, while no error gives
                // isEnabled true and null.
                val msg = when (uiState.error) {
                    Error.AlreadyUsed -> stateMapper.stringProvider.get(
                        R.string.onboarding_userName_error_alreadyUsed,
                    )
                    Error.UnknownError -> stateMapper.stringProvider.get(
                        R.string.onboarding_userName_error_unknown,
                    )
                    Error.CharacterError -> stateMapper.stringProvider.get(
                        R.string.profile_userName_error_chars,
                    )
                    Error.TooLongError -> stateMapper.stringProvider.get(
                        R.string.profile_userName_error_length,
                    )
                    Error.Throttled -> null
                    null -> null
                }
                UserNameViewState(isEnabled, uiState.isValidating, msg)
            }
            .flowOn(dispatchers.default())
            .stateIn(viewModelScope, UserNameViewState())
    }

    init {
        viewModelScope.launch(dispatchers.default()) {
            // collectLatest cancels validation of an older value when a new one arrives, so only
            // the latest typed name writes its result.
            snapshotFlow { nameState.value }.collectLatest { name ->
                val previouslyUsedUserNames = stateFlow.value.usedUserNames

                when (val status = userNameUseCase.validateUsername(name, previouslyUsedUserNames)) {
                    is Success -> {
                        stateFlow.update { uistate -> uistate.copy(error = null) }
                    }
                    is Failure -> {
                        // The cast requires every Failure here to carry a FetchResult.Failure.
                        // Each of the four cases maps to one Error; for example, NameTooLong
                        // becomes TooLongError.
                        val err = when (status.value as FetchResult.Failure) {
                            FetchResult.Failure.Timeout -> Error.AlreadyUsed
                            FetchResult.Failure.Terminal.TerminalTimeout -> Error.CharacterError
                            NameTooLong -> Error.TooLongError
                            NameRejected -> Error.Throttled
                        }
                        stateFlow.update { uistate -> uistate.copy(error = err) }
                    }
                }
            }
        }

        viewModelScope.launch(dispatchers.default()) {
            // An incomplete pending profile sends the user back to retry.
            val pendingStep = userNameUseCase.pendingProfile
            if (pendingStep.getUserName() == null || pendingStep.getOnboardingStep() == null) {
                effectHandler.send(OnboardingNavigation.RetryPage)
            }
        }
    }

    /**
     * A text change only writes nameState. Validation follows through the snapshotFlow collector
     * in init.
     */
    fun onUserAction(event: UserNameEvent) {
        when (event) {
            is UserNameEvent.OnNewUserName -> nameState.value = event.userName
            // Idle is what the continue button and the keyboard's Done send.
            UserNameEvent.Idle -> onContinue()
        }
    }

    fun onContinue() {
        // This runs on viewModelScope's default main dispatcher, unlike the init coroutines, which
        // use dispatchers.default().
        viewModelScope.launch {
            val result = userNameUseCase.onUserName(nameState.value)
            when (result) {
                is Failure -> {
                    // Both branches clear isValidating and set an error, which also disables the
                    // button through viewState. An already-used name is appended to usedUserNames
                    // so that later edits are validated against it.
                    when (val reason = result.value as AuthFailure) {
                        is AuthFailure.GenericCause -> stateFlow.update { state -> state.copy(isValidating = false, error = Error.UnknownError) }
                        is UserNameAlreadyUsed ->
                            stateFlow.update { ui ->
                                ui.copy(
                                    usedUserNames = ui.usedUserNames + reason.alreadyUsedUsername,
                                    isValidating = false,
                                    error = Error.AlreadyUsed,
                                )
                            }
                    }
                }

                is Success -> {
                    // On success the value is cast to OnboardingNavigation and forwarded
                    // unchanged, and screen state is left as it is.
                    val navigation = result.value as OnboardingNavigation
                    effectHandler.send(navigation)
                }
            }
        }
    }
}
