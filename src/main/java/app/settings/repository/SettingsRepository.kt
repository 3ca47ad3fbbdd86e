/*
 * Contract for settings: observable streams of feature flags, setting state, per-setting toggles
 * and events, plus suspend setters and fetches whose Result carries a ClientError on failure.
 */
package app.settings.repository

import app.common.util.Result
import app.error.ClientError
import app.settings.model.SettingsState
import app.settings2.FeatureFlags
import app.settings2.Visibility
import model.SettingKind as Setting
import app.settings2.Settings2
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SettingsRepository {

    fun getPreferences(): Flow<FeatureFlags>
    /**
     * A StateFlow always holds a current value, unlike the plain Flows here.
     */
    fun getSharedState(): StateFlow<Boolean>

    fun observeState(): Flow<SettingsState>
    fun observeToggle(toggle: Setting): Flow<Boolean>
    fun observeEvents(): Flow<Settings2>
    suspend fun setEnabled(enabled: Boolean)
    suspend fun setHapticsEnabled(enabled: Boolean)
    suspend fun getLanguage(): String
    /**
     * Fetches the presentation video that the profile share sends.
     */
    suspend fun sendRequest(): Result<ClientError, File>
    suspend fun setHasDismissedDiscoverability(toggle: Setting, enabled: Boolean, dismissed: Boolean)
    suspend fun updateBirthdateVisibility(visibility: Visibility): Result<ClientError, Unit>
    /**
     * Returns Unit on success, unlike sendRequest, which yields a File.
     */
    suspend fun downloadPresentationVideo(): Result<ClientError, Unit>
}
