/*
 * Holds the text and Do Not Disturb warning for a first notification.
 */
package notification

data class FirstNotificationViewState(
    val text: String?,
    val doNotDisturbWarning: String?,
)
