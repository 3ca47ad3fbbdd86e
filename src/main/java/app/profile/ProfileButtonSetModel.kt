package app.profile

/**
 * The friend buttons a profile offers: one button, an invitation with two buttons under a title,
 * or a large button above a text action.
 */
sealed interface ProfileButtonSetModel {
    data class SingleButtonState(val button: ProfileButton) : ProfileButtonSetModel

    data class DualButtonsState(
        val title: String?,
        val firstButton: ProfileButton,
        val secondButton: ProfileButton,
    ) : ProfileButtonSetModel

    data class LargeDualButtonsState(
        val firstButton: ProfileButton,
        val secondButton: TextButtonData,
    ) : ProfileButtonSetModel
}
