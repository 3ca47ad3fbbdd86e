package onboarding.fullname

import app.validation.NameValidationResult

/**
 * Pairs the full name with its validation result only.
 */
data class FullNameState(
    val fullName: String,
    val verifyResult: NameValidationResult,
)
