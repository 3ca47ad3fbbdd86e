/*
 * Retrofit call that fetches the latest RemoteMoment for a region code, wrapped in a Response.
 */
package app.moments

import app.moment.remote.RemoteMoment
import retrofit2.Response as z_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

interface MomentsApi {
    @f_2("evraro/moments/last/{regionCode}")
    suspend fun fetchLastMoment(@s_2("regionCode") regionCode: String): z_2<RemoteMoment>
}
