package app.settings.notifications2

/**
 * Loading holds no data; Loaded holds every category row plus saving and save-button flags.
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
        val isSaveButtonEnabled: Boolean
    ) : SettingsNotificationsState
}
