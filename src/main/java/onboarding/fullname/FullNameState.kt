package onboarding.fullname

/**
 * Pairs the full name with an integer verification result only.
 */
data class FullNameState(
    val fullName: String,
    val verifyResult: Int,
)
