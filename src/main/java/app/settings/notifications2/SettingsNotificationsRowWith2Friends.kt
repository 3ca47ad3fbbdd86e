/*
 * On/off state of a notification category that shows two friend names.
 */
package app.settings.notifications2

data class SettingsNotificationsRowWith2Friends(
    val randomFriendName1: String,
    val randomFriendName2: String,
    val isChecked: Boolean
)
