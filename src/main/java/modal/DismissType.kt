package modal

/**
 * How an in-app message went away.
 */
enum class DismissType {
    UNKNOWN,
    AUTO,
    CLICK,
    SWIPE,
}
