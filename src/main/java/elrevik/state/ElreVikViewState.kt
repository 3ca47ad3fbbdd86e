/*
 * Rendered view state: optional title, body text, loading and verification-enabled flags.
 */
package elrevik.state

data class ElreVikViewState(
    val title: String?,
    val text: String,
    val isLoading: Boolean,
    val sendVerificationEnabled: Boolean
)
