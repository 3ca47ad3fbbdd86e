/*
 * Drives the screen for entering an SMS verification code. The code held in codeState, the resend
 * countdown, the use case's loading flag, the last rejected code and an error message are merged
 * into one PhoneValidationViewState. That state supplies the title, the error text and either an
 * enabled or disabled continue button or a resend/wait button. The init block observes incoming
 * codes, ticks the countdown, queues an "SMS sent" dialog and watches for codes ready to
 * auto-submit. verifyCode turns success into a navigation event and turns each failure kind into
 * state that the view state then shows.
 */
package app.phonevalidation.viewmodel

import alert.dialog.AlertModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.combineFive
import app.common.util.combineTwo
import app.common.util.stateInWhileSubscribed
import app.dialog.ConfirmAction
import app.injection2.DispatcherProvider
import app.logout.ClearReposUseCase
import app.logout.LogoutUseCase
import app.onboarding.phone2.PhoneValidationMessages
import app.onboarding.phone2.ResourceHolder
import app.onboarding4.OnboardingEventBus
import app.phone.state.VerificationState
import app.phonecode.ButtonState
import app.phonecode.PhoneCodeAction
import app.phonecode.PhoneCodeViewState
import app.phonecode.PhoneValidationViewState
import app.signin.session.SignSession
import com.evraro.ft.R
import dialogs.DialogQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import onboarding.domain.AuthenticationWithPhoneUseCase as PhoneAuthUseCase
import retry.RetryActionFactory

internal class PhoneValidationViewModel(
    internal val dispatchers: DispatcherProvider,
    internal val phoneAuthUseCase: PhoneAuthUseCase,
    private val signSession: SignSession,
    private val messages: PhoneValidationMessages,
    internal val resourceHolder: ResourceHolder,
    internal val onboardingEventBus: OnboardingEventBus,
    internal val analyticsSink: AnalyticsSink,
    private val dialogQueue: DialogQueue,
    private val retryActionFactory: RetryActionFactory,
    private val clearReposUseCase: ClearReposUseCase,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    internal val eventChannel = MutableSharedFlow<PhoneCodeAction>()
    val eventFlow: SharedFlow<PhoneCodeAction> = eventChannel.asSharedFlow()
    /**
     * Read once on first access, then reused by every title and by verifyCode; it falls back to an
     * empty string when the repository returns null.
     */
    internal val phoneNumber: String by lazy {
        signSession.authRepository.getAccessToken() ?: run {
            viewModelScope.launch(dispatchers.io) {

            }

            ""
        }
    }

    /**
     * Starts empty with source 3; codes from the token store arrive with source 1.
     */
    internal val codeState = mutableStateOf(PhoneCodeViewState("", 3))
    private val codeFlow: Flow<PhoneCodeViewState> =
        snapshotFlow { codeState.value }
    internal val errorState = MutableStateFlow<String?>(null)
    private val verifiedCodeState = MutableStateFlow<String?>(null)
    /**
     * Resend delay in seconds; the countdown loop in init lowers it toward 0.
     */
    internal val resendSecondsState = MutableStateFlow(30)

    /**
     * Debounced by 30 ms so bursts of changes across the five inputs produce one rebuild. Example:
     * code "12", no error and no rejected code gives Continue, enabled only if isValidCode("12").
     * If "12" equals the last rejected code, the wrong-code message shows with the resend/wait
     * button instead.
     */
    val viewState: StateFlow<PhoneValidationViewState> = combineFive(
        codeFlow,
        resendSecondsState,
        phoneAuthUseCase.isLoading,
        verifiedCodeState,
        errorState,
    )
        .debounce(30L)
        .mapLatest { (code, seconds, isLoading, wrongCode, error) ->
            val hasCode = code.code.length > 0
            val isComplete = signSession.isValidCode(code.code)
            val canResend = seconds <= 0
            // Comparing against the last rejected code means any edit to the code clears the
            // wrong-code message without resetting verifiedCodeState.
            val isWrongCode = code.code == wrongCode
            val title = messages.resources.get(R.string.onboarding_phoneValidation_title).format(phoneNumber)
            // An explicit error takes precedence over the wrong-code message.
            val errorMessage = error
                ?: if (isWrongCode) messages.resources.get(R.string.onboarding_phoneValidation_error_wrongCode_message) else null
            val button: ButtonState = if (error == null && !isWrongCode && hasCode) {
                ButtonState.Continue(messages.resources.get(R.string.general_continue), isComplete)
            } else {
                messages.resendCodeMessage(seconds, canResend)
            }
            PhoneValidationViewState(title, errorMessage, isLoading, button)
        }
        .flowOn(dispatchers.io)
        .stateInWhileSubscribed(
            viewModelScope,
            PhoneValidationViewState(
                messages.resources.get(R.string.onboarding_phoneValidation_title)
                    .format(signSession.authRepository.getAccessToken() ?: ""),
                null,
                false,
                ButtonState.Waiting(
                    messages.resources.getFormattedString(
                        R.string.onboarding_phoneValidation_newCode_wait,
                        resendSecondsState.value,
                    )
                )
            )
        )

    init {
        viewModelScope.launch(dispatchers.io) {
            // Each observed code replaces the whole code state, tagged as source 1.
            signSession.tokenStore.observeCodes().collect { code ->
                codeState.value = PhoneCodeViewState(code, 1)
            }
        }

        // Counts the resend delay down once per second.
        viewModelScope.launch(dispatchers.io) {
            // Runs until viewModelScope is cancelled. It only decrements while positive, so the
            // value settles at 0 about 30 seconds after start and canResend becomes true.
            while (true) {
                delay(1000L)
                if (resendSecondsState.value > 0) {
                    resendSecondsState.value = resendSecondsState.value - 1
                }
            }
        }

        viewModelScope.launch(dispatchers.io) {
            dialogQueue.enqueue(
                AlertModel.Alert(
                    messages.resources.get(R.string.onboarding_phone_sms_sent_dialog),
                    signSession.authRepository.getAccessToken() ?: "",
                    ConfirmAction(messages.resources.get(R.string.general_ok), false) {
                        viewModelScope.launch(dispatchers.io) {

                        }
                    },
                    null,
                ),
                true,
            )
        }

        viewModelScope.launch(dispatchers.io) {
            // distinctUntilChanged compares only the code, so a code is submitted once even while
            // the view state keeps changing, for example when loading toggles. Each submit runs in
            // its own child coroutine so collection is not blocked, and it reads codeState.value
            // at that moment rather than the emitted pair.
            combineTwo(codeFlow, viewState)
                .filter { (code, state) -> isReadyToSubmit(code, state) }
                .distinctUntilChanged { (oldCode, _), (newCode, _) -> oldCode == newCode }
                .collect {
                    viewModelScope.launch(dispatchers.io) {
                        verifyCode(codeState.value.code)
                    }
                }
        }
    }

    // Auto-submit only for complete codes of input source 2 shown with an enabled continue button.
    private fun isReadyToSubmit(code: PhoneCodeViewState, viewState: PhoneValidationViewState): Boolean {
        // Codes from the token store (source 1) and the initial state (source 3) never pass this
        // check.
        if (code.source != 2 || !signSession.isValidCode(code.code)) {
            return false
        }
        val button = viewState.button
        return button is ButtonState.Continue && button.isEnabled
    }

    internal suspend fun verifyCode(code: String) {
        // On success, SubmitCode is emitted before navigation is sent. emit on this unbuffered
        // shared flow suspends until current subscribers have received it.
        val result = phoneAuthUseCase.verifyCode(phoneNumber, code)
        if (result is Success) {
            val onboardingNavigation = result.value
            eventChannel.emit(PhoneCodeAction.SubmitCode)
            onboardingEventBus.send(onboardingNavigation)
        }
        if (result is Failure) {
            when (result.error) {
                is VerificationState.Unknown, is VerificationState.WrongState -> {
                    errorState.value = resourceHolder.resources.get(R.string.onboarding_phoneValidation_error_other)
                }

                is VerificationState.WrongCode -> {
                    // Recording the rejected code makes the view state show the wrong-code message
                    // and swap to the resend button.
                    verifiedCodeState.value = code
                }

                is VerificationState.Sent, VerificationState.Sending, VerificationState.Verified -> Unit

                is VerificationState.Underage -> {
                    errorState.value = resourceHolder.resources.get(R.string.onboarding_birthdate_underageDialog_title)
                }

                is VerificationState.TooYoung -> {
                    errorState.value = resourceHolder.resources.get(R.string.onboarding_birthdate_underageDialog_title)
                    // Shows the underage message, then starts clearing data and queues the retry
                    // dialog.
                    manageUserTooYoung()
                }

                is VerificationState.Blocked -> {
                    errorState.value = messages.resources.get(R.string.onboarding_blocked_user)
                }
            }
        }
    }

    fun manageUserTooYoung() {
        // Repository clearing runs concurrently with queuing the alert; nothing orders the two.
        viewModelScope.launch {
            clearReposUseCase()
        }
        val alert = retryActionFactory.create {
            // Logout only starts when the retry action is invoked.
            viewModelScope.launch { logoutUseCase() }
        }
        dialogQueue.enqueue(alert, true)
    }

    override fun onCleared() {
        // Clears the auth API before the base class finishes clearing the view model.
        phoneAuthUseCase.authApi.clear()
        super.onCleared()
    }
}
