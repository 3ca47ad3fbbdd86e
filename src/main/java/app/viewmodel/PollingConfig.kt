package app.viewmodel

import app.settings2.Visibility as SettingsVisibility
import app.visibility.Visibility

/**
 * Maps the stored birthday visibility to the one the birthday privacy screen shows.
 */
class PollingConfig {
    /**
     * The user's pending choice wins over the stored value.
     */
    fun toPrivacyVisibility(stored: SettingsVisibility, selected: Visibility?): Visibility =
        selected ?: when (stored) {
            SettingsVisibility.PRIVATE -> Visibility.PRIVATE
            SettingsVisibility.FRIENDS -> Visibility.FRIENDS
            SettingsVisibility.FRIENDS_OF_FRIENDS -> Visibility.FRIENDS_OF_FRIENDS
        }
}
