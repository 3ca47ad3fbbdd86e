package app.domain.mypost

/** How a change of my post's audience goes: straight to the server, or first through the friends-of-friends warning dialog. */
enum class ChangeVisibilityDialogMode {
    COMPLETE_CHANGE_POST_AUDIENCE,
    DIALOG_AND_WARNING,
}
