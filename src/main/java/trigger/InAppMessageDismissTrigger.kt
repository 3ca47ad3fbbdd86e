package trigger

/**
 * What closed the in-app message sheet.
 */
enum class InAppMessageDismissTrigger {
    SWIPE,
    BACK,
    BUTTON_CLOSE,
    BUTTON_ACTION,
}
