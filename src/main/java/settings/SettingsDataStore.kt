/*
 * Contract for settings storage: consent and local settings are observed as flows, while the
 * dismissed flag, single toggles and whole settings objects are written through suspend calls.
 */
package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import model.Consent
import model.SettingKind as SettingKey
import app.metrics2.LocalEvraroSettings as LocalSettings

interface SettingsDataStore {
    val settingsStore: Flow<Consent>
    fun observeSettings(): StateFlow<LocalSettings>
    fun observeDismissed(toggle: SettingKey): Flow<Boolean>
    suspend fun setDismissed(enabled: Boolean)
    suspend fun updateSettings(
        toggle: SettingKey,
        enabled: Boolean
    )
    suspend fun applyChange(settings: LocalSettings)
}
