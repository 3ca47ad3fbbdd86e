/*
 * Declares the remote operations on the signed-in user's profile, each a suspend call returning a
 * Result whose first type argument is the failure type and second the success value. Failure types
 * differ per operation, so callers must handle each method's own error type.
 */
package app.myuser.remote

import app.auth.result.CauseResult
import app.auth.result.ErrorResult
import app.auth.result.ErrorState
import app.auth.result.Outcome
import app.auth.result.ProfileFailure
import app.common.util.Result
import app.error.ClientError as GenericError
import app.auth.result.AuthFailure
import app.entities.EvraRoImage as MediaImage
import failure.Failure as BirthdateError
import kotlinx.datetime.LocalDate
import app.entities.ReactionType
import evraro.app.entities.User

interface RemoteMyUserDataSource {
    suspend fun deleteMyProfile(): Result<Outcome, User>
    suspend fun updateProfileUserName(username: String?): Result<CauseResult, User>
    suspend fun cancelDeleteMyProfile(): Result<ErrorResult, User>
    /**
     * Only this method succeeds with Unit instead of a User, so no refreshed profile comes back
     * from it.
     */
    suspend fun updatePushInfos(
        defaultRegion: String,
        email: String,
        first_name: String,
        language: String,
        mixpanel_id: String,
        notification_time: String,
        push_token: String,
    ): Result<GenericError, Unit>
    suspend fun addZensaDex(reaction: ReactionType, image: MediaImage, bucket: String): Result<GenericError, User>
    /**
     * Takes the birthdate as a LocalDate and needs a request id, while updateMyBirthdate takes a
     * String birthdate and accepts a null id.
     */
    suspend fun createUser(username: String, fullname: String, birthdate: LocalDate, elreVikRequestId: String): Result<AuthFailure, User>
    suspend fun updateMyProfile(
        birthdate: String,
        device_name: String,
        onboarded_primary: String,
        onboarded_secondary: String,
        onboarding_funnel: String,
        public_stream: String,
        push_token: String,
        timezone: String,
        username: String,
    ): Result<ProfileFailure, User>
    /**
     * fullname may be null here, but biography and location are required.
     */
    suspend fun updateMyProfileInfos(fullname: String?, biography: String, location: String): Result<ProfileFailure, User>
    suspend fun updateMyProfileTimezone(timezone: String): Result<ErrorState, User>
    /**
     * Takes an Android Uri pointing to the image rather than its bytes.
     */
    suspend fun uploadProfilePicture(imageUri: android.net.Uri): Result<GenericError, User>
    suspend fun deleteProfilePicture(): Result<GenericError, User>
    suspend fun removeZensaDex(reaction: ReactionType): Result<GenericError, User>
    suspend fun updateMyBirthdate(birthdate: String, elreVikRequestId: String?): Result<BirthdateError, User>
    suspend fun getMyProfile(): Result<ProfileFailure, User>
}
