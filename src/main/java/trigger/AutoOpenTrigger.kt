package trigger

/**
 * What makes the picker open by itself. The order matters: the auto-open delegate branches on it.
 */
enum class AutoOpenTrigger {
    LongPress,
    Zoom,
    StayOnPost,
}
