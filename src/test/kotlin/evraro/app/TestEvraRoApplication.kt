package evraro.app

import android.provider.Settings

/**
 * EvraRoApplication on Robolectric's device, which has no ANDROID_ID until one is set: the app's
 * DeviceId (CoreModule) reads it while the start resolves its first singletons.
 */
open class TestEvraRoApplication : EvraRoApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        super.onCreate()
    }
}
