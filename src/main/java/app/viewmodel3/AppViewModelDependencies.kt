package app.viewmodel3

import analytics3.Analytics
import app.data.myuser.MyUserRepository
import app.entities.DeviceId
import app.entities.EvraRoImage
import app.entities.PostImages
import app.post.SendPost
import camera.CameraImage
import camera.CameraResult
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import com.google.firebase.auth.FirebaseAuth
import deviceinfo.AppInfoProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Locale

/**
 * What AppViewModel reads about this user, device and app. Each member hands its calls to the
 * repository that does that job.
 */
class AppViewModelDependencies(
    myUserRepository: MyUserRepository,
    momentRepository: MomentRepository,
    settingsRepository: SettingsRepository,
    val device: DeviceId,
    val region: Analytics,
    val eventSync: SyncSource,
    private val firebaseAuth: FirebaseAuth,
    private val appInfo: AppInfoProvider,
) {
    val authService = AuthService(myUserRepository)
    val myPosts = MyPostsSource(momentRepository)
    val settings = SettingsSource(settingsRepository)
    /** Tracking events are sent while the app is in the foreground. */
    val syncSource: SyncSource get() = eventSync
    val locale: Locale get() = Locale.getDefault()
    /** The installed app's version name, as the package manager gives it. */
    val installedVersion: String get() = appInfo.getVersionInfo().name

    /** Whether a user is signed in on this device: at once, then after each sign-in or sign-out. */
    val authState: Flow<Boolean> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser != null) }
        firebaseAuth.addAuthStateListener(listener)
        awaitClose { firebaseAuth.removeAuthStateListener(listener) }
    }

    class AuthService(private val repository: MyUserRepository) {
        /** The user kept on this device. */
        suspend fun fetchCurrentUser() = repository.getCachedUser()

        /** The user as the server holds it now. */
        suspend fun refreshCurrentUser() = repository.fetchMyProfile()

        /** Sends this device's messaging token with the device infos. */
        suspend fun updateToken(token: String) = repository.updatePushInfos(token)
    }

    class MyPostsSource(private val repository: MomentRepository) {
        fun observeMyPosts() = repository.observeMoments()

        /** Stores the camera's pair as my new post; the upload worker sends it. */
        suspend fun createPost(result: CameraResult) = repository.clearCache(
            SendPost(
                PostImages(result.backImage.toImage(), result.frontImage.toImage()), result.postVisibility, result.music,
                result.instant, result.location, result.retakeCounter, result.locationType, result.captureSpeed,
                result.timeUntilCapture, result.isMain, result.isLate, result.irp, result.onTimeOption,
            )
        )

        private fun CameraImage.toImage() = EvraRoImage(imageUri.toString(), height, width)
    }

    class SettingsSource(private val repository: SettingsRepository) {
        fun observeSettings() = repository.observeEvents()
    }
}
