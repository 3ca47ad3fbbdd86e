package app.settings.notifications2

/**
 * The mentions row variant, which displays two friend names.
 */
data class SettingsNotificationsRowWith2Friends(
	val randomFriendName1: String,
	val randomFriendName2: String,
	val isChecked: Boolean,
)
