/*
 * View state pairing whether continuing is allowed with an optional error message.
 */
package phone

data class PhoneViewState(
    val isContinueEnabled: Boolean,
    val errorMessage: String?
)
