/*
 * Screen state: fixed values, current email, loading and email-validity flags.
 */
package elrevik.state

internal data class ElreVikState(
    val notEditableValues: ElreVikNotEditableValues,
    val email: String,
    val isLoading: Boolean,
    val isEmailValid: Boolean
)
