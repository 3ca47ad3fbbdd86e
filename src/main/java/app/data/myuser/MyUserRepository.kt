/*
 * Declares reading, observing and updating of a user profile, with onboarding, push and photo data
 * alongside it. The user and the onboarding flag are exposed as flows, while reads and changes are
 * suspend functions. Most of these return a Result whose first type argument is that call's
 * failure type and whose second is the success value. The remaining calls, such as logout and
 * setPrivateAccount, return nothing, so they report no typed failure.
 */
package app.data.myuser

import android.net.Uri
import app.auth.result.AuthFailure
import app.auth.result.CauseResult
import app.auth.result.DeletionOutcome
import app.auth.result.DeletionState
import app.auth.result.ErrorResult
import app.auth.result.ErrorState
import app.auth.result.Outcome
import app.auth.result.ProfileFailure
import app.auth.result.RetrievalState
import app.error.ClientError
import app.entities.EvraRoImage
import app.entities.ReactionType
import evraro.app.entities.User
import app.login.LoginState
import failure.AuthErrors
import failure.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import app.common.util.Result

interface MyUserRepository {
    /**
     * The values are nullable, so collectors must handle an absent user.
     */
    fun observeUser(): Flow<User?>
    /**
     * It does not suspend and returns a nullable value, so callers must handle a missing id.
     */
    fun getUserId(): String?
    fun observeInOnboarding(): Flow<Boolean>

    suspend fun applyUpdate()

    suspend fun fetchMyProfile(): Result<DeletionState, User>

    suspend fun updateUsername(newUserName: String): Result<CauseResult, Unit>
    suspend fun getCachedUser(): Result<RetrievalState, User>
    suspend fun refreshMyProfile(): Result<ProfileFailure, Unit>
    suspend fun updateProfileTimezone(newZoneId: String): Result<ErrorState, Unit>
    /**
     * Only the full name is optional; the biography and the location must be given.
     */
    suspend fun updateProfileInfos(fullname: String?, biography: String, location: String): Result<ProfileFailure, Unit>

    suspend fun uploadAvatar(uri: Uri): Result<ClientError, Unit>
    suspend fun uploadPhoto(type: ReactionType, taken: EvraRoImage): Result<AuthErrors, Unit>

    suspend fun setInOnboarding(enabled: Boolean)

    suspend fun deleteProfilePicture(): Result<ClientError, Unit>

    suspend fun fetchCurrentUserState(): Result<DeletionOutcome, LoginState>

    suspend fun cancelDeleteMyProfile(): Result<ErrorResult, Unit>

    suspend fun logout()

    suspend fun hasCompletedOnboarding(): Boolean

    /**
     * Takes the birthdate as a String, unlike createUser's LocalDate, so callers must format it
     * themselves.
     */
    suspend fun updateBirthdate(birthdate: String, elreVikRequestId: String?): Result<Failure, Unit>

    /**
     * Each argument may be null.
     */
    suspend fun register(
        fcmToken: String?,
        regionCode: String?,
        timezone: String?
    ): Result<ProfileFailure, Unit>

    suspend fun removeZensaDex(reaction: ReactionType)

    /**
     * On success the Result carries a User rather than Unit.
     */
    suspend fun deleteMyProfile(): Result<Outcome, User>

    suspend fun fetchProfile(): Result<CauseResult, Unit>

    suspend fun updatePushInfos(token: String): Result<ClientError, Unit>

    suspend fun updateBirthday()

    suspend fun setPrivateAccount(
        enabled: Boolean,
    )

    /**
     * Creates the user from a username, a full name, a birthdate and an ElreVik request id; the
     * last value is not sent. On failure it returns an AuthFailure, on success a User.
     */
    suspend fun createUser(
        username: String,
        fullname: String,
        birthdate: LocalDate,
        elreVikRequestId: String?,
        language: String?
    ): Result<AuthFailure, User>

}
