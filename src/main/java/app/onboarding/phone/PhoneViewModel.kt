/*
 * Backs the phone-number step of onboarding. The region list is loaded once at construction and
 * turned into an ordered list of known regions and alphabetical letter groups. The selected
 * country is Compose state, turned into a flow by snapshotFlow; it feeds the suggested-region,
 * country-code and view states, which are computed on the background dispatcher. sendFirstOtp
 * writes any failure message into phoneInputState, which flows into viewState. On success it
 * passes the result on to otpSender.
 */
package app.onboarding.phone

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.common.util.removeDiacritics
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.contact.data.RepositoryHolder
import app.logout.ClearReposUseCase
import app.logout.LogoutUseCase
import app.onboarding4.OnboardingEventBus
import onboarding.domain.AuthenticationWithPhoneUseCase as PhoneAuthUseCase
import app.phone3.PhoneNumberRepository
import app.phone.state.PhoneVerificationState.Idle
import app.phone.state.PhoneVerificationState.PhoneNumberBlocked
import app.phone.state.PhoneVerificationState.Unknown
import app.phone.state.PhoneVerificationState.WrongPhoneNumber
import app.analytics.events.AnalyticsSink
import app.mapping.SelectedItemMapper
import app.injection2.DispatcherProvider
import retry.RetryActionFactory
import user.session.UserSession
import phone.number.ParsedPhoneNumber
import dialogs.DialogQueue
import phone.number.PhoneRegion
import phone.number.PhoneRegionGroup
import phone.number.PhoneAndRegion
import app.util.RegionGroups
import app.util.RegionGroupMapper
import phone.PhoneViewState
import rum.sdk.Logger2
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

class PhoneViewModel(
    internal val onboardingRepository: DispatcherProvider,
    internal val phoneValidator: AnalyticsSink,
    private val countryRepository: PhoneAuthUseCase,
    private val deviceInfoProvider: UserSession,
    private val dependencies: Dependencies,
    internal val regionsProvider: PhoneNumberRepository,
    private val stringProvider: StringProvider,
    private val otpSender: OnboardingEventBus,
    internal val analytics: DialogQueue,
    internal val navigator: Logger2,
    private val userAgeChecker: LogoutUseCase,
    private val userAgeCheckerJob: ClearReposUseCase,
) : ViewModel() {

    private val regions: List<PhoneRegion> = regionsProvider.getCountries()

    /**
     * Keeps only regions whose lowercased id appears in RegionGroupMapper.knownIds, ordered by
     * position in that list. For example, with knownIds ["fr", "de"] and regions DE, FR, US, the
     * result is [FR, DE] and US is dropped.
     */
    private val indexedRegions = regions.mapNotNull { region ->
        val key = region.id.lowercase()
        val index = RegionGroupMapper.knownIds.indexOf(key)
        if (index != -1) index to region else null
    }.sortedBy { it.first }.map { it.second }

    /**
     * Groups regions by the first character of the name after removeDiacritics, so a blank name
     * falls into group "". Items within a group are sorted by name, and the groups are sorted by
     * their key.
     */
    private val groupedRegions: List<PhoneRegionGroup> = regions
        .groupBy { region ->
            region.name.firstOrNull()?.toString()?.removeDiacritics().orEmpty()
        }
        .map { (group, items) ->
            PhoneRegionGroup(group, items.sortedBy { it.name }.toImmutableList())
        }
        .sortedBy { it.name }

    /**
     * Holds both lists in one flow so zipTwo can pair them with the selected region.
     */
    private val regionGroups =
        MutableStateFlow(
            RegionGroups(
                indexedRegions.toImmutableList(),
                groupedRegions.toImmutableList()
            )
        )

    /**
     * Compose state rather than a StateFlow, so snapshotFlow below sees every write. The starting
     * value comes from findCountry with the access token and the default locale.
     */
    internal val selectedCountryState =
        mutableStateOf(
            regionsProvider.findCountry(
                deviceInfoProvider.getAccessToken(),
                Locale.getDefault()
            )
        )

    /**
     * Re-reads currentCountry, which reads selectedCountryState.value, and emits again when that
     * snapshot value changes.
     */
    private val selectedCountryFlow = snapshotFlow {
        currentCountry
    }

    /**
     * Rebuilds the grouped list with the suggested heading whenever the groups or the selected
     * region change. The initial value is built synchronously so collectors have a value before
     * the first background emission.
     */
    val suggestedRegionState = zipTwo(
        regionGroups,
        selectedCountryFlow.map { it.region }
    ).flowOn(onboardingRepository.background())
        .map { (groups, currentRegion) ->
            dependencies.regionMapper.build(
                groups,
                currentRegion,
                stringProvider.get(R.string.onboarding_phone_country_suggested)
            )
        }.flowOn(onboardingRepository.background())
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = dependencies.regionMapper.build(
                regionGroups.value,
                currentCountry.region,
                stringProvider.get(R.string.onboarding_phone_country_suggested)
            )
        )

    /**
     * Maps the selected region to its list item, with the same synchronous initial value as above.
     */
    val countryCodeState = selectedCountryFlow.map {
        dependencies.itemMapper.map(it.region)
    }.flowOn(onboardingRepository.background()).stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = dependencies.itemMapper.map(currentCountry.region)
    )

    /**
     * Holds the error message text set by sendFirstOtp; null means there is no error to show.
     */
    private val phoneInputState: MutableStateFlow<String?> = MutableStateFlow(null)

    private val phoneStateFlow = zipTwo(
        selectedCountryFlow,
        phoneInputState,
    )

    /**
     * Continue is enabled only when isValidPhone accepts the selected phone for its region id. The
     * starting value keeps it disabled until the first background check finishes.
     */
    val viewState: StateFlow<PhoneViewState> =
        phoneStateFlow.map { (phoneAndRegion, currentError) ->

            val isValid = regionsProvider.isValidPhone(
                phone = phoneAndRegion.phone,
                regionId = phoneAndRegion.region.id
            )

            PhoneViewState(
                isContinueEnabled = isValid,
                errorMessage = currentError
            )

        }.flowOn(onboardingRepository.background()).stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue =
                PhoneViewState(
                    isContinueEnabled = false,
                    errorMessage = phoneInputState.value
                )
        )

    val isLoadingState = MutableStateFlow(false)
    /**
     * Read-only view, so collectors cannot write isLoadingState.
     */
    val isLoadingFlow = isLoadingState.asStateFlow()

    val errorState = MutableStateFlow<String?>(null)
    /**
     * Read-only view, so collectors cannot write errorState.
     */
    val errorFlow = errorState.asStateFlow()

    /**
     * A getter with no backing field. The initializers above can call it because
     * selectedCountryState is declared, and therefore initialized, before them.
     */
    val currentCountry: PhoneAndRegion
        get() = selectedCountryState.value

    /**
     * Must run inside a coroutine. Sends the formatted number, then handles a Failure or a Success
     * result.
     */
    suspend fun sendFirstOtp(number: ParsedPhoneNumber) {

        val result = countryRepository.sendFirstOtp(number.numberFormatted)

        if (result is Failure) {

            val state = result.value

            // Used as an expression, this when must cover every PhoneVerificationState case, so
            // each case yields a message string.
            val messageError = when (state) {
                Idle -> dependencies.repository.repository.get(
                    R.string.onboarding_birthdate_underageDialog_title
                )

                is Unknown -> dependencies.repository.repository.get(
                    R.string.onboarding_phoneValidation_error_other
                )

                is WrongPhoneNumber -> dependencies.repository.repository.get(
                    R.string.onboarding_phoneValidation_error_invalidPhoneNumber_message
                )

                is PhoneNumberBlocked -> dependencies.repository.repository.get(
                    R.string.onboarding_phoneValidation_error_phoneBlocked
                )
            }

            // Writing here makes viewState emit again, carrying this message as errorMessage.
            phoneInputState.value = messageError

            if (state is Idle) {

                // Launched without waiting, so the retry below is enqueued before
                // userAgeCheckerJob completes.
                viewModelScope.launch(
                    onboardingRepository.background(),
                ) {
                    userAgeCheckerJob()
                }

                // The retry action does not run userAgeChecker directly; it launches it in
                // viewModelScope when the action fires.
                val retry = dependencies.retryFactory.create {
                    viewModelScope.launch {
                        userAgeChecker()
                    }
                }

                analytics.enqueue(retry, true)


            } else if (state !is PhoneNumberBlocked && state !is Unknown) {

                val isWrongPhoneNumber = state is WrongPhoneNumber
            }
        }

        // Checked separately from Failure; only one branch can match a given result.
        if (result is Success) {
            otpSender.send(result.value)
        }
    }

    /**
     * Groups the collaborators that sendFirstOtp and the region flows reach through dependencies.
     */
    class Dependencies(
        val repository: RepositoryHolder,
        val regionMapper: RegionGroupMapper,
        val itemMapper: SelectedItemMapper,
        val retryFactory: RetryActionFactory,
    )
}
