/*
 * Declares the Retrofit endpoints for the signed-in user's profile and account, plus push-token
 * registration. Each method is a suspend call returning a Retrofit Response. Callers therefore
 * read the HTTP status and body themselves, and non-2xx replies do not throw. Paths are relative
 * to the base URL the Retrofit instance is built with.
 */
package app.person.api

import app.myuser.body.AddZensaDexRequestBody
import app.myuser.body.CreateUserBody
import app.myuser.body.RemoteMyProfile
import app.myuser.body.RemoveZensaDexRequestBody
import app.myuser.body.UpdateMyBirthdateBody
import app.myuser.body.UpdateMyProfileBody
import app.myuser.body.UpdateMyProfileTimezoneBody
import app.myuser.body.UpdatePushInfosBody
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import kotlinx.serialization.json.JsonObject as UpdateUsernameBody

interface PersonService {
    @GET("person/me")
    suspend fun getProfile(): Response<RemoteMyProfile>

    @POST("person/me")
    suspend fun updateProfile(@Body body: UpdateMyProfileBody): Response<RemoteMyProfile>

    /**
     * UpdateUsernameBody is an import alias of kotlinx JsonObject, so any JSON object can be sent
     * as the body.
     */
    @POST("person/me/username")
    suspend fun updateUsername(@Body body: UpdateUsernameBody): Response<RemoteMyProfile>

    @POST("person/me/birthdate")
    suspend fun updateBirthdate(@Body body: UpdateMyBirthdateBody): Response<RemoteMyProfile>

    @POST("person/me/region")
    suspend fun updateRegion(@Body body: UpdateMyProfileTimezoneBody): Response<RemoteMyProfile>

    @DELETE("person/me")
    suspend fun deleteAccount(): Response<RemoteMyProfile>

    /**
     * Sends the image as one multipart part. The Part must carry its own form-data name and
     * content type.
     */
    @Multipart
    @PUT("person/me/profile-picture")
    suspend fun uploadProfilePicture(@Part filePart: MultipartBody.Part): Response<RemoteMyProfile>

    @DELETE("person/me/profile-picture")
    suspend fun deleteProfilePicture(): Response<RemoteMyProfile>

    @POST("person/me/cancel-delete")
    suspend fun cancelAccountDeletion(): Response<RemoteMyProfile>

    @PUT("notification/push-tokens/me")
    suspend fun registerPushToken(@Body body: UpdatePushInfosBody): Response<Unit>

    /**
     * Uses PATCH on the same path that updateProfile posts to, with a different body type.
     */
    @PATCH("person/me")
    suspend fun patchProfile(@Body body: CreateUserBody): Response<RemoteMyProfile>

    @PUT("person/me/realmojis")
    suspend fun updateRealmojis(@Body body: AddZensaDexRequestBody): Response<RemoteMyProfile>

    @HTTP(method = "DELETE", path = "person/me/realmojis", hasBody = true)
    suspend fun deleteRealmojis(@Body body: RemoveZensaDexRequestBody): Response<RemoteMyProfile>
}
