/*
 * Models birthdate input actions: a value typed into one field, or a back press, either plain or
 * from an empty field.
 */
package app.birthdate2

sealed interface BirthdateInputEvent {
    data class OnNewBirthdate(val inputType: BirthdateField, val value: String) : BirthdateInputEvent
    data class OnBackOnEmptyField(val previousFieldType: BirthdateField) : BirthdateInputEvent
    object OnBack : BirthdateInputEvent
}
