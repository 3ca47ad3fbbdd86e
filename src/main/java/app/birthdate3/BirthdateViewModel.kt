package app.birthdate3

import app.analytics.events.AnalyticsSink
import androidx.lifecycle.ViewModel
import app.onboarding.birthdate.BirthdateUseCase
import app.birthdate2.BirthdateField
import app.birthdate2.BirthdateState
import app.birthdate2.BirthdayFormat
import birthdate.BirthdatePickerMapper
import birthdate.DateOrderHolder
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import datetime.DateArithmetic
import datetime.DateUnit
import dialogs.DialogQueue
import app.injection2.DispatcherProvider
import el.FeedbackManager
import flows.StateFlows
import app.logout.LogoutUseCase
import app.onboarding4.OnboardingEventBus
import user.session.UserSession
import snapshots.SnapshotFlows
import stateholder.StateHolders
import time.toDateTime
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope

public class BirthdateViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val analytics: AnalyticsSink,
    private val birthdatePickerMapper: BirthdatePickerMapper,
    private val birthdateUseCase: BirthdateUseCase,
    dateOrderHolder: DateOrderHolder,
    private val eventBus: OnboardingEventBus,
    private val feedbackManager: FeedbackManager,
    private val dialogQueue: DialogQueue,
    private val userSession: UserSession,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    private val _isSubmitting = StateFlows.mutableOf(false)

    private val isSubmitting = _isSubmitting.asStateFlow()
    val birthdateState = StateHolders.stateOf(run {
        val initialBirthdate = birthdateUseCase.userRepository.getUserName().orEmpty()
        val dateComponentOrder = dateOrderHolder.provider.dateFormatOrder()

        // Picker fields follow the device's date format order; unknown characters are skipped.
        val datePickerItems = dateComponentOrder.map { char ->
            when (char.uppercaseChar()) {
                'Y' -> BirthdateField.YEAR
                'M' -> BirthdateField.MONTH
                'D' -> BirthdateField.DAY
                else -> null
            }
        }.filterNotNull()

        // Pattern joins the fields in picker order with "/", so order "DMY" gives "dd/MM/yyyy".
        // reduce throws when no Y, M or D character was found.
        val format = BirthdayFormat(
            pattern = datePickerItems.map { field ->
                when (field) {
                    BirthdateField.DAY -> "dd"
                    BirthdateField.MONTH -> "MM"
                    BirthdateField.YEAR -> "yyyy"
                }
            }.reduce { first, second -> "$first/$second" },
            order = datePickerItems
        )

        val existingDate = birthdateUseCase.userRepository.getBirthdate()
        // Day and month are zero-padded to two digits, so 5 becomes "05". With no stored birthdate
        // all three fields are empty strings.
        val day = existingDate?.day()?.toString()?.let { if (it.length == 1) "0$it" else it }.orEmpty()
        val month = existingDate?.month()?.toString()?.let { if (it.length == 1) "0$it" else it }.orEmpty()
        val year = existingDate?.year()?.toString().orEmpty()

        BirthdateState(
            initialBirthdate = initialBirthdate,
            dateFormat = format,
            birthdateDay = day,
            birthdateMonth = month,
            birthdateYear = year
        )
    })


    /**
     * Built once from the state as it stands at construction.
     */
    val ageLimitState = StateHolders.stateOf(
        birthdatePickerMapper.buildDayItems(birthdateState.value)
    )

    /**
     * Empty fields from a missing birthdate fail this check. Day and month need at least two
     * characters and the year exactly four, so "5" or "24" is not filled.
     */
    private fun isDateFilled(state: BirthdateState): Boolean {
        val day = state.birthdateDay
        val month = state.birthdateMonth
        return day.length > 1 && month.length > 1 && state.birthdateYear.length == 4
    }

    // True when the parsed date lies before today and less than 100 years back.
    private fun isUnderage(state: BirthdateState): Boolean {
        // An unparsable or incomplete date counts as not underage.
        val date = birthdatePickerMapper.parseDate(state) ?: return false
        if (date < birthdateUseCase.timeProvider.toDateTime()) {
            val now = birthdateUseCase.timeProvider.toDateTime()
            // Both bounds are strict, so a date exactly 100 years back returns false.
            val minimumDate = DateArithmetic.subtract(now, 100, DateUnit.year())
            if (date > minimumDate) return true
        }
        return false
    }

    /**
     * The starting value is computed synchronously from the current state, so collectors get a
     * full UI state before the zipped flows emit.
     */
    public val uiState by lazy {
        stateInWhileSubscribed(
            ViewStateFlow(
                    zipTwo(SnapshotFlows.observe(CurrentStateLambda(this)), isSubmitting),
                    this
                ).flowOn(dispatcherProvider.io()),
            this.viewModelScope,
            birthdatePickerMapper.buildUiState(
                state = birthdateState.value,
                isVerified = userSession.isVerified(),
                isDateFilled = isDateFilled(birthdateState.value),
                isSubmitting = isSubmitting.value,
                isUnderAge = isUnderage(birthdateState.value)
            )
        )
    }

    public fun getBirthdate(): BirthdateState =
        birthdateState.value
}
