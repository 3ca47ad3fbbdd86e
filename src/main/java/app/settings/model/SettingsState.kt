package app.settings.model

/**
 * The app-side settings the device acts on: haptic feedback and the polling intervals (in ms).
 */
data class SettingsState(
    val hapticsEnabled: Boolean,
    val polling: Polling
) {
    data class Polling(
        val pollingInterval: Long,
        val momentPollingInterval: Long
    )
}
