package app.settings.repository

import app.common.util.Result
import app.error.ClientError
import app.profile.settings.ShareContinuation
import app.settings.model.SettingsState
import app.settings2.Visibility
import app.settings2.Setting
import app.settings2.Settings2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface SettingsRepository {

    /**
     * Typed by a class nested in SettingsRepositoryImpl, so this interface cannot compile without
     * that implementation.
     */
    val preferences: SettingsRepositoryImpl.PrivacySettingsFlow
    val sharedState: SharedFlow<SettingsState>

    fun observeState(): Flow<SettingsState>
    fun observeToggle(setting: Setting): Flow<Boolean>
    fun observeEvents(): Flow<Settings2>
    suspend fun setEnabled(enabled: Boolean)
    suspend fun getLanguage(): String
    fun sendRequest(continuation: ShareContinuation): Any?
    suspend fun updateSetting(setting: Setting, requestSync: Boolean, requestPhoneRegistration: Boolean)
    /**
     * Failures are reported as a ClientError inside the Result.
     */
    suspend fun updateSettings(visibility: Visibility): Result<ClientError, Unit>
    suspend fun downloadPresentationVideo(): Result<ClientError, Unit>
}
