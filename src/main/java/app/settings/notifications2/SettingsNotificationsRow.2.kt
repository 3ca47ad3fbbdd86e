package app.settings.notifications2

/**
 * One notification toggle row, with the friend name it displays.
 */
data class SettingsNotificationsRow(
	val randomFriendName: String,
	val isChecked: Boolean,
)
