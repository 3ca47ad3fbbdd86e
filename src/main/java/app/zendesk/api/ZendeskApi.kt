package app.zendesk.api

import retrofit2.Response
import retrofit2.http.GET
import zendesk.RemoteZendeskUserId

/**
 * The app server's side of the support desk: the signed identity that logs the user in to it.
 */
interface ZendeskApi {
    @GET("person/me/zendesk")
    suspend fun getUserIdentity(): Response<RemoteZendeskUserId>
}
