/*
 * Backs an onboarding screen that collects an email address and sends a verification to it. The
 * email is held as Compose state and loading as a flag. state pairs the two, checks the email
 * against the platform email pattern and joins them with fixed profile and age-limit values.
 * verificationState turns that into screen text. User events either update the email or launch the
 * send on the background dispatcher. The back and send extension functions push the navigation
 * result to the event bus. On start, RetryPage is sent if the user name or onboarding step is
 * missing.
 */
package belnorio

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agelimit.ElreVikUseCase
import app.analytics.events.AnalyticsSink
import app.common.util.mapStateIn
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavigation
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import onboarding.config.ConfigHolder
import elrevik.state.ElreVikEvent
import elrevik.state.ElreVikNotEditableValues
import elrevik.state.ElreVikState
import elrevik.state.ElreVikViewState
import user.session.UserSession
import java.time.Clock

internal class ElreVikViewModel(
    private val repository: DispatcherProvider,
    private val elreVikRepository: ConfigHolder,
    val elreVikDataSource: ElreVikUseCase,
    val appInfo: AnalyticsSink,
    private val consentInfo: UserSession,
    internal val navigator: OnboardingEventBus,
) : ViewModel() {
    /**
     * Set to true for the length of a send by onSendVerificationCoroutine and fed into state, so
     * the view can show progress.
     */
    internal val isLoading = MutableStateFlow(false)

    /**
     * Built once on first use. A missing user name becomes an empty string, and a missing
     * onboarding step becomes today's date in the system default time zone. Later profile changes
     * are not picked up.
     */
    private val staticState by lazy {
        ElreVikNotEditableValues(
            elreVikDataSource.profileRepository.getUserName().orEmpty(),
            elreVikDataSource.profileRepository.getOnboardingStep()
                ?: Clock.systemUTC().instant().toKotlinInstant()
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date,
            elreVikDataSource.ageLimits.countryCodeFromSystem,
            elreVikDataSource.ageLimits.getAgeLimit(),
        )
    }

    init {
        viewModelScope.launch(repository.background()) {
            // safe guard
            val usecase = elreVikDataSource
            val profile = usecase.profileRepository
            // If either value is missing, RetryPage is sent, even though staticState would fill in
            // defaults for them.
            if (profile.getUserName() == null || profile.getOnboardingStep() == null) {
                navigator.send(OnboardingNavigation.RetryPage)
            }
        }
    }

    internal val state by lazy {
        isLoading.zipTwo(snapshotFlow { email.value }).mapLatest { (isLoading, email) ->
            val isEmailValid = !email.isNullOrEmpty() &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()

            ElreVikState(
                staticState,
                email,
                isLoading,
                isEmailValid,
            )
        }.flowOn(repository.background())
            .stateInWhileSubscribed(viewModelScope, ElreVikState(staticState, "", false, false))
    }

    val email = mutableStateOf("")

    fun onUserAction(event: ElreVikEvent) {
        when (event) {
            is ElreVikEvent.OnNewEmail -> email.value = event.email
            // Sends to whatever email holds at that moment, off the main thread.
            ElreVikEvent.EmptyEvent -> viewModelScope.launch(repository.background()) { onSendVerificationCoroutine() }
        }
    }

    fun onClickBack() {
        viewModelScope.launch(repository.background()) { onClickBackCoroutine() }
    }

    val verificationState by lazy {
        state.mapStateIn(viewModelScope) { value ->
            // Signed-in or verified sessions get the generic body and no title
            val container = elreVikRepository.client
            // Otherwise the title embeds the user's name and the body embeds the age limit, both
            // from staticState.
            val (title, body) =
                if (consentInfo.isSignedIn() || consentInfo.isVerified()) {
                    null to
                        container.get(R.string.date_of_birth_missing_parental_consent_required_body)
                } else {
                    val name = value.notEditableValues.name
                    container.getFormattedString(
                        R.string.onboarding_elreVik_title,
                        name,
                    ) to
                        container.getFormattedString(
                            R.string.onboarding_elreVik_text,
                            value.notEditableValues.ageLimit,
                        )
                }

            // The send button follows email validity only.
            ElreVikViewState(
                title = title,
                text = body,
                isLoading = value.isLoading,
                sendVerificationEnabled = value.isEmailValid,
            )
        }
    }
}
