package app.feed.topbar

/** Whether the session's state is still loading, a moment is running, or it has ended. */
enum class TopBarMode {
    Loading,
    Active,
    Ended,
}
