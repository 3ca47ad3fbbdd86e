package app.intro

/**
 * What a tap on the profile's friends row asks for: SHOW_SHEET opens the mutual friends list.
 */
enum class UserIntroFriendStateType {
    SHOW_SHEET,
}
