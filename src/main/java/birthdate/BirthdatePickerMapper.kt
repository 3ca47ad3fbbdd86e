/*
 * Turns a BirthdateState into screen content for the birthdate picker. buildDayItems lays out one
 * input per field in the order the state's format gives, with its width, placeholder and current
 * text. buildUiState picks title and disclaimer by whether this is the user profile or onboarding,
 * shows the error only for an invalid date when asked to, and labels the button with the computed
 * age once the date is valid. parseDate turns the three text fields into a date or null, and the
 * age calculation relies on it.
 */
package birthdate

import app.birthdate2.BirthdateField
import app.birthdate2.BirthdateState
import app.birthdate2.BirthdateViewState
import app.common.StringProvider
import app.logging.Logger2 as Logger
import app.time.EpochSource
import app.time.toDateTime
import com.evraro.ft.R
import kotlinx.datetime.LocalDate as CivilDate
import kotlinx.datetime.DateTimeArithmeticException as DateRangeException
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import java.time.DateTimeException
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.toImmutableList

class BirthdatePickerMapper(val resources: StringProvider, private val clock: EpochSource) {

    fun buildDayItems(state: BirthdateState): BirthdateViewState.Inputs {
        val inputs = state.format.typedFieldsOrdered.map { field ->
            val length = when (field) {
                // Widths are character counts: two digits for day and month, four for year.
                BirthdateField.DAY -> 2
                BirthdateField.MONTH -> 2
                BirthdateField.YEAR -> 4
            }
            val placeholder = when (field) {
                BirthdateField.DAY -> resources.get(R.string.onboarding_birthdate_placeholder_days)
                BirthdateField.MONTH -> resources.get(R.string.onboarding_birthdate_placeholder_months)
                BirthdateField.YEAR -> resources.get(R.string.onboarding_birthdate_placeholder_years)
            }
            BirthdateViewState.Input(
                type = field,
                size = length,
                placeholder = placeholder,
                value = when (field) {
                    BirthdateField.DAY -> state.birthdateDay
                    BirthdateField.MONTH -> state.birthdateMonth
                    BirthdateField.YEAR -> state.birthdateYear
                }
            )
        }
        return BirthdateViewState.Inputs(inputs.toImmutableList())
    }

    fun buildUiState(
        state: BirthdateState,
        isUserProfile: Boolean,
        showError: Boolean,
        isLoading: Boolean,
        isDateValid: Boolean
    ): BirthdateViewState {
        val (title, disclaimer) = if (isUserProfile) {
            val title = resources.get(R.string.userprofile_birthday_picker_title)
            val disclaimer = resources.get(R.string.userprofile_birthday_picker_subtitle)
            title to disclaimer
        } else {
            // The onboarding title is a format string filled with the person's full name.
            val title = resources.get(R.string.onboarding_birthdate_title).format(state.fullName)
            val disclaimer = resources.get(R.string.onboarding_birthdate_disclaimer)
            title to disclaimer
        }

        // Null unless the date is invalid and showError is set, so an invalid date alone shows no
        // error.
        val errorMessage = resources.get(R.string.onboarding_birthdate_invalid_date)
            .takeIf { !isDateValid && showError }

        val buttonText = if (isDateValid) {
            // Age in whole years between the picked date and today
            val age = parseDate(state)?.let { datePicked ->
                val today = clock.toDateTime()
                val startDate = datePicked.toJavaLocalDate()
                val endDate = today.toJavaLocalDate()
                // Counts whole months between the picked date and today. For example, 2000-06-15
                // to 2024-06-14 gives 287, because the 288th month is not complete until the 15th.
                val months = startDate.until(endDate, ChronoUnit.MONTHS)
                val days = startDate.plusMonths(months).until(endDate, ChronoUnit.DAYS)
                // Guards the Long to Int narrowing below so it cannot wrap silently.
                if (months > Int.MAX_VALUE || months < Int.MIN_VALUE) {
                    throw DateRangeException("The number of months between $datePicked and $today does not fit in an Int")
                }
                // Integer division gives completed years, for example 287 / 12 = 23. If parseDate
                // returns null, the age falls back to 0.
                months.toInt() / MONTHS_PER_YEAR
            } ?: 0
            resources.get(R.string.userprofile_birthday_picker_button).format(age)
        } else {
            resources.get(R.string.general_continue)
        }

        return BirthdateViewState(
            title = title,
            disclaimer = disclaimer,
            buttonLabel = buttonText,
            error = errorMessage,
            isButtonEnabled = isDateValid,
            isLoading = isLoading,
            shouldShowBackNavigation = isUserProfile
        )
    }

    companion object {
        fun parseDate(state: BirthdateState): CivilDate? {
            return try {
                // Non-numeric or empty text throws NumberFormatException here, which the outer
                // handler catches.
                val day = state.birthdateDay.toInt()
                val month = state.birthdateMonth.toInt()
                val year = state.birthdateYear.toInt()
                val localDate = try {
                    LocalDate.of(year, month, day)
                } catch (e: DateTimeException) {
                    // Out-of-range combinations such as day 31 with month 4 land here and are
                    // rethrown, so the outer catch treats them like any other failure.
                    throw IllegalArgumentException(e)
                }
                localDate.toKotlinLocalDate()
            } catch (error: Throwable) {
                Logger.d(error)
                null
            }
        }

        private const val MONTHS_PER_YEAR = 12
    }
}
