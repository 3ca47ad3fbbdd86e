/*
 * Pairs a pattern string with the order in which date fields are typed.
 */
package app.birthdate2

data class BirthdayFormat(
    val pattern: String,
    val typedFieldsOrdered: List<BirthdateField>,
)
