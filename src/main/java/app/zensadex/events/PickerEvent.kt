package app.zensadex.events

/**
 * One-off events from the picker view model to its screen.
 */
sealed interface PickerEvent {
    /** The screen should report which posts it shows (for the stay-on-post auto-open). */
    object SendPickerEventAction : PickerEvent
}
