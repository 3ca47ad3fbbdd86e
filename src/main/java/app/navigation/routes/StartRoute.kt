package app.navigation.routes

/**
 * Where the onboarding starts: the whole flow, or the birthday step when the birthday is missing
 * or the user changes it.
 */
enum class StartRoute {
    BIRTHDAY_MISSING_VALUE,
    BIRTHDAY_USER_CHANGE,
    DEFAULT,
}
