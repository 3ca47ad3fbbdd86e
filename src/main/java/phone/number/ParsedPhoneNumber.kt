/*
 * Holds one phone number in international, national and formatted text forms.
 */
package phone.number

data class ParsedPhoneNumber(
    val international: String,
    val national: String,
    val numberFormatted: String,
)
