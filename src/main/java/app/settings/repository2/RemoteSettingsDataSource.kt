/*
 * Wraps SettingsApi calls in runRequest and turns failures into ClientError. getSettings maps
 * errors through ErrorMapper; updateBirthdayVisibility does not, so every failure there becomes
 * UnexpectedError.
 */
package app.settings.repository2

import app.common.util.Result
import app.error.ClientError
import app.network2.runRequest
import app.settings.RemoteAlreBex
import app.settings.RemoteSettings
import app.settings.api.SettingsApi
import app.error.ErrorMapper
import app.logging.Logger2

class RemoteSettingsDataSource(
    private val settingsApi: SettingsApi,
    private val errorMapper: ErrorMapper
) {

    suspend fun getSettings(): Result<ClientError, RemoteSettings> {
        return runRequest {
            settingsApi.fetchSettings()
        }.mapError(errorMapper::toClientError)
    }

    suspend fun updateBirthdayVisibility(
        body: RemoteAlreBex
    ): Result<ClientError, Unit> {
        return runRequest {
            settingsApi.updateBirthdayVisibility(
                body
            )
        }.mapError {
            Logger2.rootTree.d(
                t = it
            )
            ClientError.UnexpectedError(
                cause = it
            )
        }
    }
}
