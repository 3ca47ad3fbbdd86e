/*
 * Models a menu entry as either absent or shown with a click action.
 */
package ui.action

sealed interface MenuItem2 {
    object Empty : MenuItem2
    data class Visible(
        val text: String?,
        val onClick: () -> Unit,
    ) : MenuItem2
}
