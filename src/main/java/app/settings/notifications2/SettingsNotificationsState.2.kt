package app.settings.notifications2

/**
 * Loading lasts until the first combined emission; after that, Loaded carries all five rows.
 */
sealed interface SettingsNotificationsState {

	data object Loading : SettingsNotificationsState

	data class Loaded(
		val mentions: SettingsNotificationsRowWith2Friends,
		val comments: SettingsNotificationsRow,
		val friendsRequests: SettingsNotificationsRow,
		val lateEvraro: SettingsNotificationsRow,
		val zensaDex: SettingsNotificationsRow,
		val isSaving: Boolean,
		val isSaveButtonEnabled: Boolean,
	) : SettingsNotificationsState
}
