/*
 * A Retrofit service that fetches settings and patches birthday visibility. Both calls suspend and
 * return the raw Response, so callers check the status themselves.
 */
package app.settings.api

import app.settings.RemoteAlreBex
import app.settings.RemoteSettings
import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2

interface SettingsApi {

    @f_2("settings")
    suspend fun fetchSettings(): z_2<RemoteSettings>
    @n_2("settings/birthday/visibility")
    suspend fun updateBirthdayVisibility(@a_2 visibility: RemoteAlreBex): z_2<Unit>
}
