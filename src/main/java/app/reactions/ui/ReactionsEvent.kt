package app.reactions.ui

/**
 * One-off events from the reactions view model to its screen.
 */
sealed interface ReactionsEvent {
    object Close : ReactionsEvent

    object ScreenshotTaken : ReactionsEvent

    object OpenZensaDexPicker : ReactionsEvent
}
