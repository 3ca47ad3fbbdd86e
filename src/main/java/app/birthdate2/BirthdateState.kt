/*
 * Holds the day, month and year as raw strings, with the name and expected format.
 */
package app.birthdate2

data class BirthdateState(
    val fullName: String,
    val format: BirthdayFormat,
    val birthdateDay: String,
    val birthdateMonth: String,
    val birthdateYear: String,
)
