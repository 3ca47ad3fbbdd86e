package app.profile.viewmodel

/**
 * Which friend button waits for the server: the add/accept side or the delete/ignore side.
 */
data class ButtonsLoadingState(
    val isAddLoading: Boolean,
    val isDeleteLoading: Boolean,
)
