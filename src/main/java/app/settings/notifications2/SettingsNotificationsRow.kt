/*
 * On/off state of one notification category, with one friend name.
 */
package app.settings.notifications2

data class SettingsNotificationsRow(
    val randomFriendName: String,
    val isChecked: Boolean
)
