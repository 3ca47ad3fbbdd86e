/*
 * Holds the birthdate screen state in Compose mutable state, seeded at construction from the
 * session and the device's date order. Input events update one field at a time, and the day-items
 * state is rebuilt from the birthdate state after each update. uiState zips snapshots of the
 * birthdate state with the submitting flag, maps them on the IO dispatcher and keeps the latest
 * value while subscribed. Continue events launch the submit coroutine on the IO dispatcher.
 */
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.birthdate2.BirthdateInputEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import dialogs.DialogQueue
import app.injection2.DispatcherProvider
import el.FeedbackManager
import app.logout.LogoutUseCase
import app.onboarding4.OnboardingEventBus
import user.session.UserSession
import app.time.toDateTime
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope

public class BirthdateViewModel(
    private val dispatcherProvider: DispatcherProvider,
    internal val analytics: AnalyticsSink,
    internal val mapper: BirthdatePickerMapper,
    internal val birthdateUseCase: BirthdateUseCase,
    dateOrderHolder: DateOrderHolder,
    internal val events: OnboardingEventBus,
    internal val feedback: FeedbackManager,
    internal val dialogs: DialogQueue,
    private val userSession: UserSession,
    internal val logoutUseCase: LogoutUseCase
) : ViewModel() {

    /**
     * Backing flag; isSubmitting exposes this same mutable flow, which feeds the uiState zip and
     * the initial isLoading.
     */
    private val _isSubmitting = MutableStateFlow(false)

    internal val isSubmitting = _isSubmitting
    /**
     * Computed once at construction, so the session and the date-order provider are read only at
     * that point.
     */
    val birthdateState = mutableStateOf(run {
        val initialBirthdate = userSession.getUserName().orEmpty()
        val dateComponentOrder = dateOrderHolder.provider.getDateFormatOrder()

        // Picker fields follow the device's date format order; unknown characters are skipped.
        val datePickerItems = dateComponentOrder.map { char ->
            when (char.uppercaseChar()) {
                'Y' -> BirthdateField.YEAR
                'M' -> BirthdateField.MONTH
                'D' -> BirthdateField.DAY
                else -> null
            }
        }.filterNotNull()

        // Field patterns are joined with slashes in picker order: order "DMY" gives "dd/MM/yyyy"
        // and "yMd" gives "yyyy/MM/dd". reduce throws if no Y, M or D character was found.
        val format = BirthdayFormat(
            pattern = datePickerItems.map { field ->
                when (field) {
                    BirthdateField.DAY -> "dd"
                    BirthdateField.MONTH -> "MM"
                    BirthdateField.YEAR -> "yyyy"
                }
            }.reduce { first, second -> "$first/$second" },
            typedFieldsOrdered = datePickerItems
        )

        // Day and month are zero-padded, so day 7 becomes "07" and isDateFilled counts it as
        // filled; a null date leaves all three fields empty.
        val existingDate = userSession.getOnboardingStep()
        val day = existingDate?.dayOfMonth?.toString()?.let { if (it.length == 1) "0$it" else it }.orEmpty()
        val month = existingDate?.monthNumber?.toString()?.let { if (it.length == 1) "0$it" else it }.orEmpty()
        val year = existingDate?.year?.toString().orEmpty()

        BirthdateState(
            fullName = initialBirthdate,
            format = format,
            birthdateDay = day,
            birthdateMonth = month,
            birthdateYear = year
        )
    })


    /**
     * Built from the state at construction, and again from each typed digit.
     */
    val ageLimitState = mutableStateOf(
        mapper.buildDayItems(birthdateState.value)
    )

    /**
     * Day and month need at least two characters and the year exactly four, so "7", "03", "1990"
     * is not filled; the result sets showError in the initial ui state.
     */
    internal fun isDateFilled(state: BirthdateState): Boolean {
        val day = state.birthdateDay
        val month = state.birthdateMonth
        return day.length > 1 && month.length > 1 && state.birthdateYear.length == 4
    }

    // True when the parsed date lies before today and less than 100 years back.
    internal fun isUnderage(state: BirthdateState): Boolean {
        // A date that cannot be parsed returns false.
        val date = BirthdatePickerMapper.parseDate(state) ?: return false
        // The comparisons are strict: a date 30 years back returns true, while one 120 years back,
        // one exactly 100 years back or tomorrow returns false.
        if (date < birthdateUseCase.timeProvider.toDateTime()) {
            val now = birthdateUseCase.timeProvider.toDateTime()
            val minimumDate = now.minus(100, DateTimeUnit.YEAR)
            if (date > minimumDate) return true
        }
        return false
    }

    /**
     * Lazy, so the flow is built on first access; its initial value takes showError from
     * isDateFilled and isDateValid from isUnderage, both evaluated against the state at that
     * moment.
     */
    public val uiState by lazy {
        ViewStateFlow(
                zipTwo(snapshotFlow { birthdateState.value }, isSubmitting),
                this
            ).flowOn(dispatcherProvider.io()).stateInWhileSubscribed(
            this.viewModelScope,
            mapper.buildUiState(
                state = birthdateState.value,
                isUserProfile = isVerified(),
                showError = isDateFilled(birthdateState.value),
                isLoading = isSubmitting.value,
                isDateValid = isUnderage(birthdateState.value)
            )
        )
    }

    public fun getBirthdate(): BirthdateState =
        birthdateState.value

    internal fun isVerified(): Boolean = userSession.isVerified()

    /**
     * A typed digit updates its field and the inputs drawn from it; the emptied-field event needs no state change.
     */
    fun onUserAction(event: BirthdateInputEvent) {
        // The continue button and Done on the last field send OnBack.
        if (event == BirthdateInputEvent.OnBack) onContinue()
        // The typed value is stored as given, with no padding or validation here.
        if (event is BirthdateInputEvent.OnNewBirthdate) {
            val state = birthdateState.value
            birthdateState.value = when (event.inputType) {
                BirthdateField.DAY -> state.copy(birthdateDay = event.value)
                BirthdateField.MONTH -> state.copy(birthdateMonth = event.value)
                BirthdateField.YEAR -> state.copy(birthdateYear = event.value)
            }
            // Must follow the assignment above so the day items are built from the updated field.
            ageLimitState.value = mapper.buildDayItems(birthdateState.value)
        }
    }

    fun onContinue() {
        // Launched in viewModelScope, so the submit work is cancelled when the view model is
        // cleared.
        viewModelScope.launch(dispatcherProvider.io()) { onContinueCoroutine(this@BirthdateViewModel) }
    }
}
