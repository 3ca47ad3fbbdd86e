package settings

import kotlinx.coroutines.flow.StateFlow
import settingkeys.SettingKey
import settingsmodel.LocalSettings

interface SettingsDataStore {
    fun observeSettings(): StateFlow<LocalSettings>
    /**
     * Dismissal state for the key; an unset value arrives as false.
     */
    fun observeDismissed(key: SettingKey): MappedBooleanFlow
    fun getSettingsStore(): ContactListItem.ConsentFlowMapper
    suspend fun setDismissed(value: Boolean)
    suspend fun updateSettings(
        key: SettingKey,
        value: Boolean
    )
    suspend fun applyChange(change: LocalSettings)
}
