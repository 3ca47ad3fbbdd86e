/*
 * Keeps the signed-in user's profile in step between a remote source and a local cache. Most
 * remote calls that return a user write it to dataSource, so collectors of the cached user flow
 * see the change. Each call's failure is mapped into the error type that its caller expects.
 * RealMoji removal and time zone changes are applied to the cache before the server call and
 * undone if that call fails. Local flags such as onboarding, fast camera and first post live in
 * the FeatureFlagStore, apart from the cached user. ZensaDex images are first uploaded to a signed
 * URL, and the resulting path is then sent to the server.
 */
package app.data.myuser

import android.net.Uri
import kotlinx.datetime.LocalDate
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import rf.FeatureFlagStore
import app.data.myuser.local.MyUserLocalDataSource
import rf.FeatureFlag.FastCameraFlag
import rf.FeatureFlag.FirstPostFlag
import rf.FeatureFlag.InOnboardingFlag as OnboardingFlag
import failure.AuthErrors as ZensaDexFailure
import failure.Failure as UpdateBirthdateFailure
import app.data.upload.UploadState
import app.entities.ImageUploadState
import kotlinx.coroutines.flow.mapNotNull
import app.entities.EvraRoImage as ImageData
import app.entities.ReactionType
import evraro.app.entities.User
import app.error.ClientError
import logging.logClientError
import logging.logFailure
import logging.logThrowable
import app.auth.result.AuthFailure as CreateUserFailure
import app.auth.result.DeletionOutcome
import app.auth.result.DeletionState
import app.auth.result.ErrorResult
import app.auth.result.ErrorState
import app.auth.result.CauseResult
import app.auth.result.Outcome
import app.auth.result.RetrievalState
import app.login.LoginState
import app.auth.result.ProfileFailure
import app.myuser.remote.RemoteMyUserDataSource
import deviceinfo.AppInfoProvider
import rum.sdk.Logger2
import app.settings.repository.SettingsRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import signed.urls.CallaBexRepository

/**
 * zensaDexUploader is read only for the language sent along with a new ZensaDex. deviceInfoStore
 * supplies the device fields for register and updatePushInfos.
 */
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

    /**
     * Nothing is emitted until the cache holds a non-null user and the flag store has emitted
     * once. Each collector runs its own combine, and a change to either source produces a new copy
     * of the user.
     */
    override fun observeUser(): Flow<User> = myProfileFlow

    // The cached user with the locally stored fast camera setting applied.
    private val myProfileFlow =
        combine(
            dataSource.user.filterNotNull().distinctUntilChanged(),
            localStore.observeBoolean(FastCameraFlag),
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
     * getMyProfile has already cached the user on success, so this only turns the outcome into a
     * login state.
     */
    override suspend fun fetchCurrentUserState(): Result<DeletionOutcome, LoginState> {
        val profile = when (val result = getMyProfile()) {
            is Success -> Success(LoginState.Complete)
            is Failure -> Failure(result.error)
        }
        // A missing profile is not an error here: it means login is Incomplete. UserTooYoung is
        // reported as DeletionOutcome.Empty, and the other ProfileFailure cases keep their date,
        // cause or code.
        return when (profile) {
            is Failure -> when (val failure = profile.error) {
                is ProfileFailure.GenericFailure -> Failure(DeletionOutcome.GenericFailure(failure.cause))
                is ProfileFailure.UserProfileNotFound -> Success(LoginState.Incomplete)
                is ProfileFailure.AccountPendingDeletion -> Failure(DeletionOutcome.PendingDeletion(failure.profileDeletionDate))
                is ProfileFailure.ServerError -> Failure(DeletionOutcome.ServerError(failure.code))
                is ProfileFailure.UserTooYoung -> Failure(DeletionOutcome.Empty)
            }
            is Success -> profile
        }
    }

    /**
     * Only calls localStore.remove(). Neither the cached user nor the server is touched.
     */
    override suspend fun applyUpdate() {
        localStore.remove()
    }

    /**
     * UserProfileNotFound and UserTooYoung both become Cancelled. ServerError becomes Loading and
     * drops its code.
     */
    override suspend fun fetchMyProfile(): Result<DeletionState, User> {
        val profile = when (val result = getMyProfile()) {
            is Success -> Success(result.value)
            is Failure -> Failure(
                when (val failure = result.error) {
                    is ProfileFailure.AccountPendingDeletion -> DeletionState.PendingDeletion(failure.profileDeletionDate)
                    is ProfileFailure.UserProfileNotFound, is ProfileFailure.UserTooYoung -> DeletionState.Cancelled
                    is ProfileFailure.GenericFailure -> DeletionState.GenericFailure(failure.cause)
                    is ProfileFailure.ServerError -> DeletionState.Loading
                },
            )
        }
        return when (profile) {
            is Failure -> profile
            is Success -> {
                val user = profile.value
                // A fetched user with a scheduled deletion date is still a failure for callers. It
                // has nonetheless already been saved to the cache by getMyProfile.
                if (user.accountDeleteScheduledAt != null) {
                    Failure(DeletionState.PendingDeletion(user.accountDeleteScheduledAt!!))
                } else {
                    Success(user)
                }
            }
        }
    }

    /**
     * Reads only the current cached value and makes no network call. A null cache gives Empty, and
     * a scheduled deletion gives PendingDeletion before any user is returned.
     */
    override suspend fun getCachedUser(): Result<RetrievalState, User> {
        val user = dataSource.user.first()
        return if (user == null) {
            Failure(RetrievalState.Empty)
        } else if (user.accountDeleteScheduledAt != null) {
            Failure(RetrievalState.PendingDeletion(user.accountDeleteScheduledAt!!))
        } else {
            Success(user)
        }
    }

    override suspend fun createUser(
        username: String,
        fullname: String,
        birthdate: LocalDate,
        elreVikRequestId: String?,
        referralCode: String?,
    ): Result<CreateUserFailure, User> {
        val result = remoteSource.createUser(username, fullname, birthdate, elreVikRequestId.toString())
        // The created user is cached only on success. The remote Result is returned unchanged,
        // with both its value and its error kept.
        when (result) {
            is Success -> dataSource.save(result.value)
            is Failure -> Unit
        }
        return result
    }

    override suspend fun updateProfileInfos(
        fullname: String?,
        biography: String,
        location: String,
    ): Result<ProfileFailure, Unit> {
        // On success the server's user replaces the whole cached user, not just the three edited
        // fields.
        return when (val result = remoteSource.updateMyProfileInfos(fullname, biography, location)) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updateBirthdate(
        birthdate: String,
        elreVikRequestId: String?,
    ): Result<UpdateBirthdateFailure, Unit> =
        when (val result = remoteSource.updateMyBirthdate(birthdate, elreVikRequestId)) {
            is Success -> {
                val remoteUser = result.value
                // Only birthdate is copied from the server response onto the cached user. Every
                // other field in the response is ignored.
                dataSource.update { it.copy(birthdate = remoteUser.birthdate) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    /**
     * Performs the same fetch and cache as getMyProfile but discards the user, keeping only
     * success or the ProfileFailure.
     */
    override suspend fun refreshMyProfile(): Result<ProfileFailure, Unit> =
        when (val result = getMyProfile()) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.error)
        }

    /**
     * Only sets FirstPostFlag to true in the flag store. Neither the server nor the cached user is
     * changed.
     */
    override suspend fun updateBirthday() {
        localStore.putBoolean(FirstPostFlag, true)
    }

    override suspend fun deleteProfilePicture(): Result<ClientError, Unit> {
        val result = remoteSource.deleteProfilePicture()
        // Failures are logged before they are mapped, so the logger sees the original error.
        logFailure(result, logger, "MyUserRepositoryImpl", "deleteProfilePicture")
        return when (result) {
            is Success -> {
                // On success only photoUrl is cleared, and the rest of the cached user is kept as
                // it was.
                dataSource.update { it.copy(photoUrl = null) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun uploadAvatar(uri: Uri): Result<ClientError, Unit> {
        val result = remoteSource.uploadProfilePicture(uri)
        // The log entry is tagged "updateProfilePicture", not with this method's own name.
        logFailure(result, logger, "MyUserRepositoryImpl", "updateProfilePicture")
        return when (result) {
            is Success -> {
                val remoteUser = result.value
                // Only the new photoUrl is taken from the server's user. Other cached fields are
                // left alone.
                dataSource.update { it.copy(photoUrl = remoteUser.photoUrl) }
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updateUsername(newUserName: String): Result<CauseResult, Unit> =
        when (val result = remoteSource.updateProfileUserName(newUserName)) {
            is Success -> {
                // On success the whole cached user is replaced with the server's copy.
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    /**
     * Refreshes the profile by calling updateProfileUserName with null and caching whatever user
     * comes back. Its failures therefore share updateUsername's CauseResult type.
     */
    override suspend fun fetchProfile(): Result<CauseResult, Unit> =
        when (val result = remoteSource.updateProfileUserName(null)) {
            is Success -> {
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun cancelDeleteMyProfile(): Result<ErrorResult, Unit> =
        when (val result = remoteSource.cancelDeleteMyProfile()) {
            is Success -> {
                // The server's user replaces the cache. getCachedUser stops reporting
                // PendingDeletion only if that user has no accountDeleteScheduledAt.
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }

    override suspend fun uploadPhoto(
        type: ReactionType,
        moji: ImageData,
    ): Result<ZensaDexFailure, Unit> {
        // Instant has no profile ZensaDex, so it is rejected before any upload or network call.
        if (type == ReactionType.Instant) {
            return Failure(ZensaDexFailure.Generic(ClientError.UnexpectedError("Error uploading ZensaDex - No instant zensadex for profile")))
        }
        // The language is read before the upload starts and is sent with addZensaDex.
        val language = zensaDexUploader.getLanguage()

        // There are three steps, and each one stops at the first failure. The upload yields a
        // stored path, addZensaDex receives the image with its uri replaced by that path, and the
        // returned user is cached.
        val uploaded = uploadUsingCallaBex("image/webp", moji)
        val added = when (uploaded) {
            is Failure -> uploaded
            is Success -> remoteSource.addZensaDex(type, moji.copy(uri = uploaded.value), language)
        }
        val saved = when (added) {
            is Success -> {
                dataSource.save(added.value)
                Success(Unit)
            }
            is Failure -> Failure(added.error)
        }
        // An upload failure and an addZensaDex failure both become the same Generic
        // UnexpectedError, so the specific cause is not passed to the caller.
        return when (saved) {
            is Success -> Success(saved.value)
            is Failure -> Failure(ZensaDexFailure.Generic(ClientError.UnexpectedError("Error uploading ZensaDex")))
        }
    }

    override suspend fun removeZensaDex(reaction: ReactionType) {
        // Removed locally first; the previous RealMojis are restored if the server call fails.
        var previousRealMojis: Map<ReactionType, String>? = null
        // previousRealMojis is captured inside the update lambda. If the lambda never runs it
        // stays null, and nothing is restored later.
        dataSource.update { user ->
            previousRealMojis = user.realMojis
            // Removing a key that is absent leaves the map equal. For example, {A to a, B to b}
            // minus B leaves {A to a}.
            user.copy(realMojis = user.realMojis - reaction)
        }
        // On success the server's user replaces the cache, so its realMojis win over the local
        // removal.
        val result = when (val remote = remoteSource.removeZensaDex(reaction)) {
            is Success -> Success(dataSource.save(remote.value))
            is Failure -> Failure(remote.error)
        }
        when (result) {
            is Success -> Success(result.value)
            is Failure -> {
                val previous = previousRealMojis
                val restored = if (previous != null) {
                    // Puts back the whole map as it was before the removal, including any key the
                    // server still holds.
                    dataSource.update { it.copy(realMojis = previous) }
                } else {
                    null
                }
                Failure(restored)
            }
        }
    }

    /**
     * Read from FirebaseAuth, not from the cached user, so it is null whenever no Firebase user is
     * signed in.
     */
    override fun getUserId(): String? = firebaseAuth.currentUser?.uid

    /**
     * Onboarding state is kept only in the flag store and never on the cached user.
     */
    override fun observeInOnboarding(): Flow<Boolean> = localStore.observeBoolean(OnboardingFlag)

    override suspend fun setInOnboarding(enabled: Boolean) {
        localStore.putBoolean(OnboardingFlag, enabled)
    }

    /**
     * A null result from the store counts as onboarding not completed.
     */
    override suspend fun hasCompletedOnboarding(): Boolean = localStore.getFirstBoolean() ?: false

    override suspend fun setPrivateAccount(value: Boolean) {
        // Only the local cache is changed, with shareWithFriendOfFriends set to value. No remote
        // call is made.
        dataSource.update { it.copy(settings = it.settings.copy(privacy = it.settings.privacy.copy(shareWithFriendOfFriends = value))) }
    }

    override suspend fun register(
        fcmToken: String?,
        regionCode: String?,
        timezone: String?,
    ): Result<ProfileFailure, Unit> {
        // A null token is sent as an empty string, and a null timezone falls back to the device's
        // time zone. The other profile fields are sent as empty strings.
        val deviceInfo = deviceInfoStore.getAppInfo()
        return when (
            val result = remoteSource.updateMyProfile(
                push_token = fcmToken.orEmpty(),
                device_name = deviceInfo.device,
                onboarded_primary = "",
                onboarded_secondary = "",
                onboarding_funnel = "",
                public_stream = "",
                birthdate = "",
                timezone = timezone ?: deviceInfo.timeZone,
                username = "",
            )
        ) {
            is Success -> {
                // The server's user replaces the cached one.
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun updatePushInfos(token: String): Result<ClientError, Unit> {
        val deviceInfo = deviceInfoStore.getAppInfo()
        // The remote Result is returned as it is, and the cached user is not touched.
        return remoteSource.updatePushInfos(
            token,
            deviceInfo.device,
            deviceInfo.device,
            deviceInfo.timeZone,
            deviceInfo.version,
            deviceInfo.installationId,
            deviceInfo.language,
        )
    }

    override suspend fun updateProfileTimezone(newZoneId: String): Result<ErrorState, Unit> {
        // The time zone is applied locally first and rolled back if the server refuses it.
        val previous = dataSource.update { it.copy(region = newZoneId) }
        val result = remoteSource.updateMyProfileTimezone(newZoneId)
        when (result) {
            is Failure -> {
                val failure = result.error
                // An Empty failure is logged as a throwable labelled
                // CannotUpdateTimeZoneTwiceADay, and a GenericError logs its client cause. Any
                // other failure is not logged but is still rolled back.
                if (failure == ErrorState.Empty) {
                    logThrowable(logger, "MyUserRepositoryImpl", "updateProfileTimeZone",
                        Throwable("CannotUpdateTimeZoneTwiceADay"))
                } else if (failure is ErrorState.GenericError) {
                    logClientError(logger, "MyUserRepositoryImpl",
                        "updateProfileTimeZone",
                        failure.cause)
                }
                // The rollback happens before the failure is returned, so the cache never keeps a
                // zone that the server rejected.
                dataSource.restore(previous)
            }
            is Success -> Unit
        }
        return when (result) {
            is Success -> {
                // On success the server's user overwrites the local edit, so the cache ends up
                // with the server's region.
                dataSource.save(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.error)
        }
    }

    override suspend fun deleteMyProfile(): Result<Outcome, User> {
        val result = remoteSource.deleteMyProfile()
        when (result) {
            is Success -> dataSource.save(result.value)
            is Failure -> Unit
        }
        return result
    }

    /**
     * The single place where a full remote profile fetch is cached. fetchCurrentUserState,
     * fetchMyProfile and refreshMyProfile all build on it.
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
     * Returns the uploaded path as a String. The error is typed Any because it can be either the
     * signed URL failure or a ClientError.
     */
    suspend fun uploadUsingCallaBex(
        contentType: String,
        evraRoImage: ImageData,
    ): Result<Any, String> {
        // A failure to obtain a signed URL is passed on unchanged, and no upload is attempted.
        val result = when (val urls = imageStorage.getSignedZensadexUploadUrl(contentType)) {
            is Failure -> urls
            is Success -> try {
                // The first UploadState.Failure aborts the flow by throwing the wrapper, which the
                // catch below turns into a Failure. first() waits for the first
                // uploaded path, and throws if the flow ends without one.
                val uploadedUrl = imageStorage.uploadSignedFile(contentType, evraRoImage.uri, urls.value)
                    .map { state ->
                        if (state is UploadState.Failure) throw UploadUsingCallaBexErrorWrapper(state)
                        // Non-failure states pass on. Only Running states whose status is Uploaded
                        // with a non-null path produce a value.
                        state
                    }
                    .filterIsInstance<UploadState.Running>()
                    .mapNotNull { (it.status as? ImageUploadState.Uploaded)?.path }
                    .first()
                Success(uploadedUrl)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation is never turned into a
                // Failure.
                throw e
            } catch (e: Throwable) {
                // Both the thrown wrapper and the exception first() throws when the flow ends
                // without a path land here as ClientError.Unknown.
                Failure(ClientError.Unknown(e))
            }
        }
        // clearCache runs after both success and failure, but not after cancellation, since that
        // is rethrown above.
        imageStorage.clearCache()
        return result
    }

    override suspend fun logout() {
        // Clears the cached user first and then every flag in the store, including the onboarding
        // and fast camera flags.
        dataSource.clear()
        localStore.clear()
    }

    /**
     * Lets an UploadState.Failure leave the map lambda as a Throwable. The generic Throwable
     * branch catches it and wraps it in ClientError.Unknown.
     */
    data class UploadUsingCallaBexErrorWrapper(val error: UploadState.Failure) : Throwable()
}
