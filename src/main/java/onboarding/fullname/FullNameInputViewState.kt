/*
 * Holds the full name text shown in the name input.
 */
package onboarding.fullname

data class FullNameInputViewState(
    val fullName: String,
)
