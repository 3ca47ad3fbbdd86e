/*
 * Retrofit endpoints that read and replace push notification settings on one path. Both return
 * `Response`, so callers must check the HTTP status themselves.
 */
package settings.api

import app.notifications.RemoteNotifications
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface PushSettingsApi {

    @GET("settings/notification-push")
    suspend fun getPushSettings(): Response<RemoteNotifications>

    @PUT("settings/notification-push")
    suspend fun updatePushSettings(@Body request: RemoteNotifications): Response<RemoteNotifications>
}
