/*
 * State for the name screen: continue starts disabled and there is no error message.
 */
package onboarding.fullname

data class FullNameViewState(
    val isContinueEnabled: Boolean = false,
    val errorMessage: String? = null,
)
