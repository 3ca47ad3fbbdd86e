package app.phonevalidation.viewmodel

/**
 * Hands off entirely to onboardingRouter; no state or analytics change here.
 */
internal suspend fun PhoneValidationViewModel.manageUserTooYoungAction() {
    onboardingRouter()
}
