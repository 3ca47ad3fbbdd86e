package settings

import app.metrics2.LocalEvraroSettings as LocalSettings

// Replaces whatever settings are current with the held ones.
class SettingsProvider(val settings: LocalSettings) :
    (LocalSettings?) -> LocalSettings {
    /**
     * The current settings are ignored; the result never depends on them.
     */
    override fun invoke(current: LocalSettings?): LocalSettings {
        return settings
    }
}
