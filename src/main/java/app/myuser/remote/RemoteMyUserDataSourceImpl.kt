/*
 * Calls PersonService for the account's own profile, since no call takes a user id, and turns each
 * reply into a typed Result. Most methods follow one path: runRequest wraps the call, then
 * responseHandler turns a failure into the method's own error type, then errorMapper turns the
 * returned profile into a User, with mapping failures wrapped in that same error type. Calls that
 * single out server error keys give responseHandler.mapError a matcher object, which sees the
 * status code and error body, and a factory that wraps a GenericError. The rest use mapThrowable.
 * The picture upload first runs a resize pipeline and then posts the resulting file.
 */
package app.myuser.remote

import android.net.Uri
import app.auth.result.AuthFailure
import app.auth.result.CauseResult
import app.auth.result.ErrorResult
import app.auth.result.ErrorState
import app.auth.result.Outcome
import app.auth.result.ProfileFailure
import app.common.util.Result
import app.common.util.toRightNotNull
import app.entities.DeviceId
import app.entities.EvraRoImage as MediaImage
import app.entities.ReactionType
import evraro.app.entities.User
import app.error.ClientError as GenericError
import app.error.EvraRoNetworkError as NetworkErrorBody
import app.image2.ImageProcessor
import app.labels.UploadFolder
import app.myuser.body.AddZensaDexRequestBody
import app.myuser.body.CreateUserBody
import app.myuser.body.Media
import app.myuser.body.RemoveZensaDexRequestBody
import app.myuser.body.UpdateMyBirthdateBody
import app.myuser.body.UpdateMyProfileBody
import app.myuser.body.UpdateMyProfileTimezoneBody
import app.myuser.body.UpdatePushInfosBody
import app.network2.runRequest
import app.person.api.PersonService
import app.profile.mapping.GenericErrorMapper
import app.profile.mapping.RemoteProfileMapper
import app.profile.mapping.TooManyUpdatesMapper
import failure.Failure as BirthdateError
import app.error.ErrorMapper
import imaging.PipelineBuilder
import imaging.add
import imaging.run
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.logError
import logging.logWarning
import rum.sdk.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import photo.pipeline.ImageSource
import photo.pipeline.Operation
import java.io.File
import kotlinx.datetime.LocalDate

/**
 * Holds no mutable state. Only createUser reads environment, for the device id, and only the
 * picture upload uses context, to feed the image pipeline.
 */
class RemoteMyUserDataSourceImpl(
    internal val api: PersonService,
    private val environment: DeviceId,
    private val errorMapper: RemoteProfileMapper,
    private val responseHandler: ErrorMapper,
    private val logger: Logger2,
    private val context: ImageProcessor,
) : RemoteMyUserDataSource {

    /**
     * A reply keyed as deletion already in progress becomes Outcome.Empty through
     * AccountAlreadyDeletingMatcher. A returned profile that errorMapper cannot map becomes
     * Outcome.GenericError.
     */
    override suspend fun deleteMyProfile(): Result<Outcome, User> =
        runRequest { api.deleteAccount() }
            .mapError { responseHandler.mapError(it, AccountAlreadyDeletingMatcher, DeleteProfileErrorFactoryAlt) }
            .then { profile -> errorMapper.mapProfile(profile).mapError { Outcome.GenericError(it) } }

    /**
     * UsernameTakenMatcher singles out only a 409 with the username-not-available key. Profile
     * mapping failures become CauseResult.GenericCause.
     */
    override suspend fun updateProfileUserName(username: String?): Result<CauseResult, User> =
        runRequest {
            // A null username is written as an explicit JSON null, so the username key is present
            // in the body either way.
            val body = JsonObject(mapOf("username" to (username?.let { JsonPrimitive(it) } ?: JsonNull)))
            api.updateUsername(body)
        }.mapError { responseHandler.mapError(it, UsernameTakenMatcher, UserProfileErrorFactory) }
            .then { profile -> errorMapper.mapProfile(profile).mapError { CauseResult.GenericCause(it) } }

    /**
     * Works like deleteMyProfile: a reply saying the account is not being deleted becomes
     * ErrorResult.Empty, and profile mapping failures become ErrorResult.GenericError.
     */
    override suspend fun cancelDeleteMyProfile(): Result<ErrorResult, User> =
        runRequest { api.cancelAccountDeletion() }
            .mapError { responseHandler.mapError(it, AccountNotInDeletingMatcher, MyProfileErrorFactory) }
            .then { profile -> errorMapper.mapProfile(profile).mapError { ErrorResult.GenericError(it) } }

    /**
     * Returns Unit, so no profile is mapped. Every failure goes through mapThrowable, and no error
     * key is treated specially.
     */
    override suspend fun updatePushInfos(defaultRegion: String,
                                         email: String,
                                         first_name: String,
                                         language: String,
                                         mixpanel_id: String,
                                         notification_time: String,
                                         push_token: String): Result<GenericError, Unit> =
        runRequest {
            api.registerPushToken(
                UpdatePushInfosBody(
                    defaultRegion,
                    email,
                    first_name,
                    language,
                    mixpanel_id,
                    notification_time,
                    push_token,
                )
            )
        }.mapError { responseHandler.mapThrowable(it) }

    /**
     * The reaction is sent as its emoji, together with the bucket, uri and dimensions of the image.
     */
    override suspend fun addZensaDex(reaction: ReactionType, image: MediaImage, bucket: String): Result<GenericError, User> =
        runRequest {
            // mapProfile already fails with GenericError, so the chain can reference it directly
            // without another mapError.
            api.updateRealmojis(
                AddZensaDexRequestBody(
                    Media(bucket, image.uri, image.width, image.height),
                    reaction.emoji,
                ),
            )
        }.mapError { responseHandler.mapThrowable(it) }
            .then(errorMapper::mapProfile)

    /**
     * birthdate is serialised with toString(), and the device id comes from environment rather than
     * from the caller. CreateUserErrorMapper receives username and the failure itself.
     */
    override suspend fun createUser(username: String,
                                    fullname: String,
                                    birthdate: LocalDate,
                                    elreVikRequestId: String): Result<AuthFailure, User> =
        runRequest { api.patchProfile(CreateUserBody(username, fullname, birthdate.toString(), environment.value, elreVikRequestId)) }
            .mapError { responseHandler.mapError(it, CreateUserErrorMapper(username, it), GenericErrorConverter) }
            .then { user -> errorMapper.mapProfile(user).mapError { AuthFailure.GenericCause(it) } }
            .onFailure {
                // Only AuthFailure.GenericCause is logged, with its cause, and that covers profile
                // mapping failures. Every other AuthFailure passes through unlogged.
                when (it) {
                    is AuthFailure.GenericCause -> logger.logError(TAG, "Error createUser", it.cause)
                    else -> {}
                }
            }

    /**
     * A matcher that always gives null means no server error key gets special handling here. mapProfileResult
     * already yields ProfileFailure, so no further mapError is needed.
     */
    override suspend fun updateMyProfile(
        birthdate: String,
        device_name: String,
        onboarded_primary: String,
        onboarded_secondary: String,
        onboarding_funnel: String,
        public_stream: String,
        push_token: String,
        timezone: String,
        username: String,
    ): Result<ProfileFailure, User> =
        runRequest {
            // Every argument goes in by position in UpdateMyProfileBody's order. Since all of them
            // are Strings, reordering the parameters or the body's fields would compile and
            // silently send values under the wrong keys.
            api.updateProfile(
                UpdateMyProfileBody(
                    birthdate,
                    device_name,
                    onboarded_primary,
                    onboarded_secondary,
                    onboarding_funnel,
                    public_stream,
                    push_token,
                    timezone,
                    username,
                )
            )
        }.mapError { responseHandler.mapError<ProfileFailure>(it, { _, _ -> null }, GenericProfileErrorFactoryAlt) }
            .then(errorMapper::mapProfileResult)

    /** Sends the edit screen's name, biography and location; the other profile fields stay as they are. */
    override suspend fun updateMyProfileInfos(fullname: String?, biography: String, location: String): Result<ProfileFailure, User> =
        runRequest { api.updateProfile(UpdateMyProfileBody(fullname = fullname, biography = biography, location = location)) }
            .mapError { responseHandler.mapError<ProfileFailure>(it, { _, _ -> null }, GenericProfileErrorFactoryAlt) }
            .then(errorMapper::mapProfileResult)

    /**
     * RegionChangeTodayMatcher turns the cant-change-region-today key into ErrorState.Empty, and
     * profile mapping failures become ErrorState.GenericError.
     */
    override suspend fun updateMyProfileTimezone(timezone: String): Result<ErrorState, User> =
        runRequest {
            api.updateRegion(UpdateMyProfileTimezoneBody(timezone))
        }.mapError { responseHandler.mapError(it, RegionChangeTodayMatcher, DeleteProfileErrorFactory) }
            .then { profile -> errorMapper.mapProfile(profile).mapError { ErrorState.GenericError(it) } }

    // Resizes the picked image, then uploads the resulting file as WebP.
    override suspend fun uploadProfilePicture(imageUri: Uri): Result<GenericError, User> =
        PipelineBuilder.from(context, ImageSource.FromUri(imageUri))
            .add(Operation.Identity)
            .add(Operation.NoOp)
            .add(Operation.Resize.Square(1000))
            .run(
                imageName = "profile-picture",
                bucketName = UploadFolder.User,
                imageW = 1,
                imageSize = 75,
            )
            .mapError<GenericError> { GenericError.UnexpectedError("resize failed") }
            .flatMap { it.path.toRightNotNull(GenericError.UnexpectedError("File not found")) }
            .then { path ->
                val file = File(path)
                // Reaching this line means the pipeline succeeded and gave a non-null path. A
                // pipeline failure has already become UnexpectedError("resize failed") without its
                // original error, and a null path has become "File not found". asRequestBody reads
                // the file only when OkHttp writes the request, so the file must still exist when
                // runRequest sends it.
                val reqFile = file.asRequestBody("image/webp".toMediaType())
                // The multipart field is named file and carries the file's own name, which is the
                // last part of the path.
                val body = MultipartBody.Part.createFormData("file", file.name, reqFile)
                // This upload is the only network call in the method. Its failures and the
                // returned profile are mapped like the other GenericError calls.
                runRequest { api.uploadProfilePicture(body) }
                    .mapError { responseHandler.mapThrowable(it) }
                    .then(errorMapper::mapProfile)
            }

    /**
     * Returns the updated profile. Request failures go through mapThrowable, and profile mapping
     * errors pass through as GenericError.
     */
    override suspend fun deleteProfilePicture(): Result<GenericError, User> =
        runRequest { api.deleteProfilePicture() }
            .mapError { responseHandler.mapThrowable(it) }
            .then(errorMapper::mapProfile)

    /**
     * Only the reaction's emoji says what to remove, while addZensaDex also sends the image's
     * bucket, uri and size.
     */
    override suspend fun removeZensaDex(reaction: ReactionType): Result<GenericError, User> =
        runRequest { api.deleteRealmojis(RemoveZensaDexRequestBody(reaction.emoji)) }
            .mapError { responseHandler.mapThrowable(it) }
            .then(errorMapper::mapProfile)

    /**
     * TooManyUpdatesMapper handles the rate-limit case. Profile mapping failures become
     * BirthdateError.GenericFailure.
     */
    override suspend fun updateMyBirthdate(birthdate: String, elreVikRequestId: String?): Result<BirthdateError, User> =
        runRequest { api.updateBirthdate(UpdateMyBirthdateBody(birthdate, elreVikRequestId)) }
            .mapError { responseHandler.mapError(it, TooManyUpdatesMapper, GenericErrorMapper) }
            .then { profile -> errorMapper.mapProfile(profile).mapError { BirthdateError.GenericFailure(it) } }

    /**
     * Unlike the other matchers here, the one in this method never gives null, and every failure
     * case is logged afterwards.
     */
    override suspend fun getMyProfile(): Result<ProfileFailure, User> =
        runRequest { api.getProfile() }
            .mapError {
                // Example: the key user-profile-not-found becomes UserProfileNotFound and
                // error-birthdate-too-young becomes UserTooYoung, both keeping the thrown failure.
                // A 500 with no body has a null key and becomes ServerError(500, …). Here, it is
                // mapError's throwable, because the lambda names its own parameters.
                responseHandler.mapError(it, { code: Int, error: NetworkErrorBody? ->
                    when (error?.errorKey) {
                        "user-profile-not-found" -> ProfileFailure.UserProfileNotFound(it)
                        "error-birthdate-too-young" -> ProfileFailure.UserTooYoung(it)
                        else -> ProfileFailure.ServerError(code, it)
                    }
                }, GenericProfileErrorFactory)
            }
            .then(errorMapper::mapProfileResult)
            .onFailure {
                // A pending deletion, a missing profile, an underage user and a server error are
                // logged as warnings, and the server error's log includes its code. Only
                // GenericFailure is logged as an error, with its cause.
                when (it) {
                    is ProfileFailure.AccountPendingDeletion ->
                        logger.logWarning(TAG, "Error getMyProfile - AccountPendingDeletion")
                    is ProfileFailure.GenericFailure ->
                        logger.logError(TAG, "Error getMyProfile - Generic", it.cause)
                    is ProfileFailure.UserProfileNotFound ->
                        logger.logWarning(TAG, "Error getMyProfile - UserProfileNotFound", it.throwable)
                    is ProfileFailure.UserTooYoung ->
                        logger.logWarning(TAG, "Error getMyProfile - UserTooYoung", it.throwable)
                    is ProfileFailure.ServerError ->
                        logger.logWarning(TAG, "Error getMyProfile - ServerError ${it.code}", it.throwable)
                }
            }

    companion object {
        /**
         * The log tag used by the failure logging in createUser and getMyProfile.
         */
        const val TAG = "RemoteMyUserDataSource"
    }

}
