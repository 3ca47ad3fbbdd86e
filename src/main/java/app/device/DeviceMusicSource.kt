package app.device

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** How music reaches this device: with the music app installed, whether it plays must be asked. */
class DeviceMusicSource(private val context: Context) {
    fun observeIntegration(): Flow<DeviceMusicIntegration> = flow {
        val hasMusicApp = try {
            context.packageManager.getPackageInfo(MUSIC_APP_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        emit(DeviceMusicIntegration(requiresListeningCheck = hasMusicApp))
    }

    private companion object {
        const val MUSIC_APP_PACKAGE = "com.spotify.music"
    }
}
