package app.myuser.remote

import app.auth.result.CauseResult
import app.auth.result.ErrorResult
import app.auth.result.ErrorState
import app.auth.result.Outcome
import app.auth.result.ProfileFailure
import app.common.util.Result
import app.error.ClientError as GenericError
import failure.Failure
import kotlinx.datetime.LocalDate
import social.Image
import app.entities.ReactionType
import evraro.app.entities.User

/**
 * Each call returns its own error type in Result, so callers must handle each failure type
 * separately.
 */
interface RemoteMyUserDataSource {
    /**
     * Returns Any, so callers get no typed success or failure from account creation.
     */
    suspend fun createUser(
        username: String,
        email: String,
        birthDate: LocalDate,
        referralCode: String,
    ): Any
    suspend fun getMyUser(): Result<ErrorResult, User>
    suspend fun getUserProfile(): Result<Outcome, User>
    suspend fun getUserSettings(): Result<GenericError, User>
    suspend fun updateSettings(settings: ReactionType): Result<GenericError, User>
    suspend fun login(username: String, password: String): Result<Failure, User>
    suspend fun getUserConfig(): Result<ProfileFailure, User>
    suspend fun getUserById(userId: String): Result<CauseResult, User>
    suspend fun uploadAvatar(imageUri: android.net.Uri): Result<GenericError, User>
    suspend fun getUserByUsername(username: String): Result<ErrorState, User>
    /**
     * Success carries Unit, not the updated User, so callers must fetch the user again if they
     * need it.
     */
    suspend fun updateUser(
        description: String,
        realName: String,
        location: String,
        imageId: String,
        toRemove: String,
        memoryImageId: String,
        audience: String,
    ): Result<GenericError, Unit>
    suspend fun updateAccount(
        description: ReactionType,
        phoneNumber: Image,
        realName: String,
    ): Result<GenericError, User>
    /**
     * Every field is passed as a raw String, so any checking or formatting falls to callers.
     */
    suspend fun updateUserProfile(
        description: String,
        phoneNumber: String,
        realName: String,
        location: String,
        imageId: String,
        toRemove: String,
        memoryImageId: String,
        audience: String,
        deviceName: String,
    ): Result<ProfileFailure, User>
}
