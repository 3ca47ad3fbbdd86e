package app.phonevalidation.viewmodel

/**
 * Hands off entirely to manageUserTooYoung; no state or analytics change here.
 */
internal suspend fun PhoneValidationViewModel.manageUserTooYoungAction() {
    manageUserTooYoung()
}
