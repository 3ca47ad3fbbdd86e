/*
 * Reads and updates push notification settings through PushSettingsApi, turning each remote
 * payload into NotificationsSettings with PrivacyMapper. Both methods wrap the call in
 * safeApiCall, map the success value through the mapper and replace any failure with a logged
 * ClientError.UnexpectedError.
 */
package app.data.notification

import app.common.util.Result
import app.entities.NotificationsSettings
import app.error.ClientError
import app.logging.Logger2
import app.mapper2.PrivacyMapper
import app.network2.safeApiCall
import app.notifications.RemoteNotifications
import settings.api.PushSettingsApi

class RemoteNotificationsDataSourceImpl(
    private val notificationsApi: PushSettingsApi,
    private val mapper: PrivacyMapper
) : NotificationsDataSource {
    override suspend fun notifications(): Result<ClientError, NotificationsSettings> {
        return safeApiCall { notificationsApi.getPushSettings() }
            .map {
                mapper.toPrivacySettings(it)
            }
            .mapError { NetworkFailure ->
                Logger2.error(NetworkFailure)
                // Every failure kind becomes UnexpectedError with the original kept as cause, so
                // callers cannot tell failures apart by type.
                ClientError.UnexpectedError(cause = NetworkFailure)
            }
    }

    /**
     * The settings fields are renamed for the request body: lateEvraRo becomes late, comments
     * becomes comment and mentions becomes mention.
     */
    override suspend fun updateNotification(settings: NotificationsSettings): Result<ClientError, NotificationsSettings> {
        val body = RemoteNotifications(
            late = settings.lateEvraRo,
            comment = settings.comments,
            mention = settings.mentions,
            friendRequest = settings.friendRequest,
            zensadex = settings.zensadex
        )
        // The server's reply is mapped, not the input, so the returned settings reflect what the
        // server stored.
        return safeApiCall { notificationsApi.updatePushSettings(body) }
                .map {
                    mapper.toPrivacySettings(it)
                }.mapError { NetworkFailure ->
                    Logger2.error(NetworkFailure)
                    ClientError.UnexpectedError(cause = NetworkFailure)
                }
    }
}
