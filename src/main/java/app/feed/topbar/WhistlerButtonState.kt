package app.feed.topbar

/** The chat (Whistler) button of the top bar: hidden, shown, or shown with an unread dot. */
enum class WhistlerButtonState {
    Hidden,
    Default,
    Highlighted,
}
