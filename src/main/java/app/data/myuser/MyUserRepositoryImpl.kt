package app.data.myuser

import android.net.Uri
import app.common.date.BirthDate
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import rf.FeatureFlagStore
import app.data.myuser.local.MyUserLocalDataSource
import app.data.myuser.local.UserFlag.FastCameraFlag
import app.data.myuser.local.UserFlag.FirstPostFlag
import app.data.myuser.local.UserFlag.OnboardingFlag
import app.data.myuser.model.ZensaDexFailure
import app.data.myuser.model.UpdateBirthdateFailure
import app.data.upload.UploadState
import app.entities.ImageData
import app.entities.ReactionType
import evraro.app.entities.User
import app.error.ClientError
import logging.logClientError
import logging.logFailure
import logging.logThrowable
import app.myuser.failure.CachedAccountFailure
import app.myuser.failure.CreateUserFailure
import app.myuser.failure.DeleteAccountFailure
import app.myuser.failure.ProfileAfterAuthFailure
import app.auth.result.ProfileFailure
import app.myuser.failure.RemoteAccountFailure
import app.myuser.failure.ResetDeletionFailure
import app.myuser.failure.UpdateTimeZoneFailure
import app.myuser.failure.UpdateUserNameFailure
import app.myuser.remote.RemoteMyUserDataSource
import app.myuser.result.ProfileAfterAuthResult
import deviceinfo.AppInfoProvider
import rum.sdk.Logger2
import app.settings.repository.SettingsRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import signed.urls.CallaBexRepository

class MyUserRepositoryImpl(
    private val dataSource: MyUserLocalDataSource,
    private val remoteSource: RemoteMyUserDataSource,
    private val firebaseAuth: FirebaseAuth,
    private val localStore: FeatureFlagStore,
    private val deviceInfoStore: AppInfoProvider,
    private val imageStorage: CallaBexRepository,
    private val zensaDexUploader: SettingsRepository,
    private val logger: Logger2,
) : MyUserRepository {

    override fun observeUser(): Flow<User> = myProfileFlow

    // The cached user with the locally stored fast camera setting applied.
    private val myProfileFlow =
        combine(
            dataSource.user.filterNotNull().distinctUntilChanged(),
            localStore.observe(FastCameraFlag),
        ) { user, isFastCameraEnabled ->
            user.copy(
                settings =
                user.settings.copy(
                    camera =
                    user.settings.camera.copy(
                        fastCamera = isFastCameraEnabled,
                    ),
                ),
            )
        }

    /**
     * A missing profile is a valid outcome here: NotFound becomes a successful NotFound result,
     * while the other failures stay failures.
     */
    override suspend fun getProfileOnServerAfterDeviceAuthentication(): Result<ProfileAfterAuthFailure, ProfileAfterAuthResult> {
        val profile = when (val result = getMyProfile()) {
            is Success -> Success(ProfileAfterAuthResult.Existing(result.value))
            is Failure -> Failure(result.error)
        }
        return when (profile) {
            is Failure -> when (val failure = profile.error) {
                is ProfileFailure.Client -> Failure(ProfileAfterAuthFailure.Client(failure.error))
                is ProfileFailure.NotFound -> Success(ProfileAfterAuthResult.NotFound)
                is ProfileFailure.Deleted -> Failure(ProfileAfterAuthFailure.Deleted())
                is ProfileFailure.Restricted -> Failure(ProfileAfterAuthFailure.Restricted(failure.code))
                is ProfileFailure.NotCreated -> Failure(ProfileAfterAuthFailure.NotCreated)
            }
            is Success -> profile
        }
    }

    override suspend fun resetFlags() {
        localStore.reset()
    }

    override suspend fun isAccountCreatedAndValidFromRemote(): Result<RemoteAccountFailure, User> {
        val profile = when (val result = getMyProfile()) {
            is Success -> Success(result.value)
            is Failure -> Failure(
                when (val failure = result.error) {
                    is ProfileFailure.Deleted -> RemoteAccountFailure.PendingDeletion(0L)
                    is ProfileFailure.NotFound, is ProfileFailure.NotCreated -> RemoteAccountFailure.NotCreated
                    is ProfileFailure.Client -> RemoteAccountFailure.Client(failure.error)
                    is ProfileFailure.Restricted -> RemoteAccountFailure.Restricted
                },
            )
        }
        // A fetched user with a deletionDate set is also treated as pending deletion, carrying
        // that date.
        return when (profile) {
            is Failure -> profile
            is Success -> {
                val user = profile.value
                if (user.deletionDate != null) {
                    Failure(RemoteAccountFailure.PendingDeletion(user.deletionDate!!))
                } else {
                    Success(user)
                }
            }
        }
    }

    override suspend fun isAccountCreatedAndValidFromCache(): Result<CachedAccountFailure, User> {
        // Reads the current cached value once. Unlike observeUser, this may see null.
        val user = dataSource.user.first()
        return if (user == null) {
            Failure(CachedAccountFailure.NoUser)
        } else if (user.deletionDate != null) {
            Failure(CachedAccountFailure.PendingDeletion(user.deletionDate!!))
        } else {
            Success(user)
        }
    }

    override suspend fun createUser(
        username: String,
        language: String,
        birthdate: BirthDate,
        aggregatedShaStatus: String,
        referralCode: String?,
    ): Result<CreateUserFailure, User> {
        val result = remoteSource.createUser(username, language, birthdate, aggregatedShaStatus)
        // The user is cached only on success, and the result is returned unchanged either way.
        when (result) {
            is Success -> dataSource.save(result.value)
            is Failure -> Unit
        }
        return result
    }

    override suspend fun updateProfileInfos(
        realName: String,
        username: String,
        profilePicture: String?,
    ): Result<ProfileFailure, Unit> {
        return when (val result = remoteSource.updateProfile(realName, null, null, username, profilePicture, null, null, null, null)) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updateMyBirthdate(
        birthdate: String,
        timeZone: String,
    ): Result<UpdateBirthdateFailure, Unit> =
        when (val result = remoteSource.updateBirthdate(birthdate, timeZone)) {
            is Success -> {
                val remoteUser = result.value
                // Only the birthdate is taken from the server user; the rest of the cached user is
                // kept.
                dataSource.update { it.copy(birthdate = remoteUser.birthdate) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun refreshMyProfile(): Result<ProfileFailure, Unit> =
        when (val result = getMyProfile()) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.error)
        }

    override suspend fun updateBirthday() {
        // This only sets a local flag; nothing is sent to the server.
        localStore.set(FirstPostFlag, true)
    }

    override suspend fun deleteProfilePicture(): Result<ClientError, Unit> {
        val result = remoteSource.deleteProfilePicture()
        // Failures are logged before mapping; successes are not logged.
        logFailure(result, logger, "MyUserRepositoryImpl", "deleteProfilePicture")
        return when (result) {
            is Success -> {
                // The local picture is cleared only after the server confirms the deletion.
                dataSource.update { it.copy(profilePicture = null) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updateProfilePicture(uri: Uri): Result<ClientError, Unit> {
        val result = remoteSource.updateProfilePicture(uri)
        logFailure(result, logger, "MyUserRepositoryImpl", "updateProfilePicture")
        return when (result) {
            is Success -> {
                val remoteUser = result.value
                // Only the picture field is taken from the server user.
                dataSource.update { it.copy(profilePicture = remoteUser.profilePicture) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updateProfileUserName(newUserName: String): Result<UpdateUserNameFailure, Unit> =
        when (val result = remoteSource.updateUserName(newUserName)) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun cancelUpdateProfileUserName(): Result<UpdateUserNameFailure, Unit> =
        when (val result = remoteSource.updateUserName(null)) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun resetUserPendingDeletionDate(): Result<ResetDeletionFailure, Unit> =
        when (val result = remoteSource.resetPendingDeletionDate()) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun addZensaDex(
        index: ReactionType,
        moji: ImageData,
    ): Result<ZensaDexFailure, Unit> {
        // Instant has no profile ZensaDex, so it is rejected before any upload or network call.
        if (index == ReactionType.Instant) {
            return Failure(ZensaDexFailure.Upload(ClientError.Unknown("Error uploading ZensaDex - No instant zensadex for profile")))
        }
        val language = zensaDexUploader.getLanguage()

        // The image is uploaded first, and the returned URL replaces the moji's own URL before the
        // server call.
        val uploaded = uploadUsingCallaBex("image/webp", moji)
        val added = when (uploaded) {
            is Failure -> uploaded
            is Success -> remoteSource.addZensaDex(index, moji.copy(url = uploaded.value), language)
        }
        val saved = when (added) {
            is Success -> {
                dataSource.save(added.value)
                Success(Unit)
            }
            is Failure -> Failure(added.error)
        }
        // Every failure, whether in upload, server call or save, is reported as the same generic
        // Upload error; the underlying cause is dropped.
        return when (saved) {
            is Success -> Success(saved.value)
            is Failure -> Failure(ZensaDexFailure.Upload(ClientError.Unknown("Error uploading ZensaDex")))
        }
    }

    /**
     * previousRealMojis stays null if the update lambda never runs, and then nothing is restored
     * on failure.
     */
    override suspend fun removeZensaDex(index: ReactionType) {
        // Removed locally first; the previous RealMojis are restored if the server call fails.
        var previousRealMojis: Map<ReactionType, ImageData>? = null
        dataSource.update { user ->
            previousRealMojis = user.realMojis
            user.copy(realMojis = user.realMojis - index)
        }
        // On success the server's user replaces the optimistic local copy.
        val result = when (val remote = remoteSource.removeZensaDex(index)) {
            is Success -> Success(dataSource.save(remote.value))
            is Failure -> Failure(remote.error)
        }
        when (result) {
            is Success -> Success(result.value)
            is Failure -> {
                val previous = previousRealMojis
                val restored = if (previous != null) {
                    dataSource.update { it.copy(realMojis = previous) }
                } else {
                    null
                }
                Failure(restored)
            }
        }
    }

    override fun getUserId(): String? = firebaseAuth.currentUser?.uid

    override fun observeNotificationsEnabled(): Flow<Boolean> = localStore.observe(OnboardingFlag)

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        localStore.set(OnboardingFlag, enabled)
    }

    override suspend fun isEnabled(): Boolean = localStore.isEnabled()

    override suspend fun updateLocalSetting(value: Boolean) {
        dataSource.update { it.withSetting(value) }
    }

    override suspend fun updateDeviceInfo(
        fcmToken: String?,
        regionCode: String,
        timezone: String,
    ): Result<ProfileFailure, Unit> {
        val deviceInfo = deviceInfoStore.getAppInfo()
        return when (
            val result = remoteSource.updateProfile(
                fcmToken,
                deviceInfo.version,
                deviceInfo.build,
                regionCode,
                timezone,
                deviceInfo.model,
                deviceInfo.osVersion,
                deviceInfo.timezone,
                deviceInfo.locale,
            )
        ) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun fetchUserById(id: String): Result<ClientError, Unit> {
        val deviceInfo = deviceInfoStore.getAppInfo()
        return remoteSource.fetchUserById(
            id,
            deviceInfo.model,
            deviceInfo.osVersion,
            deviceInfo.timezone,
            deviceInfo.version,
            deviceInfo.build,
            deviceInfo.locale,
        )
    }

    override suspend fun updateProfileTimeZone(newZoneId: String): Result<UpdateTimeZoneFailure, Unit> {
        // The time zone is applied locally first and rolled back if the server refuses it.
        val previous = dataSource.update { it.copy(timezone = newZoneId) }
        val result = remoteSource.updateTimeZone(newZoneId)
        when (result) {
            is Failure -> {
                val failure = result.error
                // Only the twice-a-day refusal and client errors are logged; any other failure is
                // still rolled back below.
                if (failure == UpdateTimeZoneFailure.CannotUpdateTwiceADay) {
                    logThrowable(logger, "MyUserRepositoryImpl", "updateProfileTimeZone",
                        Throwable("CannotUpdateTimeZoneTwiceADay"))
                } else if (failure is UpdateTimeZoneFailure.Client) {
                    logClientError(logger, "MyUserRepositoryImpl",
                        "updateProfileTimeZone",
                        failure.error)
                }
                // The rollback happens before the failure is returned, so observers never keep the
                // refused zone.
                dataSource.restore(previous)
            }
            is Success -> Unit
        }
        return when (result) {
            is Success -> {
                // On success the server's user overwrites the optimistic local change.
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun deleteMyAccount(): Result<DeleteAccountFailure, User> {
        val result = remoteSource.deleteAccount()
        when (result) {
            is Success -> dataSource.save(result.value)
            is Failure -> Unit
        }
        return result
    }

    /**
     * Every successful fetch refreshes the cached user, so callers that use this also update
     * observeUser.
     */
    suspend fun getMyProfile(): Result<ProfileFailure, User> {
        val result = remoteSource.getMyProfile()
        when (result) {
            is Success -> dataSource.save(result.value)
            is Failure -> Unit
        }
        return result
    }

    /**
     * Gets a signed URL for the content type, uploads the image file to it and returns the
     * resulting URL. Any error, including one thrown while uploading, becomes
     * Failure(ClientError.Unknown).
     */
    suspend fun uploadUsingCallaBex(
        contentType: String,
        evraRoImage: ImageData,
    ): Result<Any, String> {
        val result = when (val urls = imageStorage.getSignedPostUploadUrl(contentType)) {
            is Failure -> urls
            is Success -> try {
                // The first UploadState.Failure aborts the flow by throwing the wrapper, which the
                // catch below turns into a Failure. first() waits for the first
                // UploadState.Success, and throws if the flow ends without one.
                val uploadedUrl = imageStorage.uploadSignedFile(contentType, evraRoImage.path, urls.value)
                    .map { state ->
                        if (state is UploadState.Failure) throw UploadUsingCallaBexErrorWrapper(state)
                        state
                    }
                    .filterIsInstance<UploadState.Success>()
                    .map { it.url }
                    .first()
                Success(uploadedUrl)
            } catch (e: Throwable) {
                Failure(ClientError.Unknown(e))
            }
        }
        // Runs on every path, including when no signed URL could be obtained.
        imageStorage.clear()
        return result
    }

    override suspend fun clear() {
        // Clears both the cached user and the locally stored flags.
        dataSource.clear()
        localStore.clear()
    }

    /**
     * Carries an upload failure state out of the flow's map as a Throwable so that collection
     * stops.
     */
    data class UploadUsingCallaBexErrorWrapper(val error: UploadState.Failure) : Throwable()
}
