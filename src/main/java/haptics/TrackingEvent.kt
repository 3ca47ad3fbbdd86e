package haptics

/**
 * The kinds of haptic feedback the app plays. The companion gives the names screens ask for a
 * kind by: a tick plays the same clock tick as a click, a heavy press the long-press feedback.
 */
enum class TrackingEvent {
    CLICK,
    SWIPE,
    LONG_PRESS,
    SUCCESS;

    companion object {
        val Click = CLICK
        val Tick = CLICK
        val HeavyPress = LONG_PRESS
    }
}
