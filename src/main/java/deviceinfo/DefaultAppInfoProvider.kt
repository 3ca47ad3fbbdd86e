/*
 * Supplies app and device details from config.context. The version is read once at construction
 * and cached, while getAppInfo re-reads the package info on each call.
 */
package deviceinfo

import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.deps.AppDependencies
import app.entities.ProjectVersion
import java.util.TimeZone
import timber.log.Timber

class DefaultAppInfoProvider(private val config: AppDependencies) : AppInfoProvider {

    /**
     * Either part falls back to "0" when package info is missing or the lookup fails. A name such
     * as 1.2.3-beta becomes 1.2.3.
     */
    private val versionInfo = with(config.context) {
        var versionName = "0"
        var versionCode = "0"
        try {
            val packageManager = packageManager
            val packageInfo = packageManager?.getPackageInfo(packageName, 0)
            versionName = packageInfo?.versionName?.split("-")?.firstOrNull() ?: "0"
            versionCode = packageInfo?.run {
                // Android P and later expose the long version code, and older releases use the
                // deprecated int field.
                if (SDK_INT >= Build.VERSION_CODES.P) longVersionCode.toString()
                else @Suppress("DEPRECATION") this.versionCode.toString()
            } ?: "0"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d(e)
        }
        ProjectVersion(versionName, versionCode)
    }


    override fun getAppInfo(): AppInfo = with(config.context) {
        AppInfo(
            language = resources.configuration.locales[0].language,
            timeZone = TimeZone.getDefault().id,
            device = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}",
            version = packageManager.getPackageInfo(packageName, 0).versionName!!.let {
                // Keeps only the text before the first hyphen, the same trimming as versionInfo.
                if (it.contains("-")) it.split("-").firstOrNull() ?: "" else it
            },
            installationId = config.settings.value
        )
    }

    override fun clearCaches() = with(config.context) {
        // Any throwable stops the remaining deletions and is only logged. filesDir is deleted as
        // well, so persisted files go along with the caches.
        try {
            cacheDir.deleteRecursively()
            codeCacheDir.deleteRecursively()
            filesDir.deleteRecursively()
            externalCacheDir?.deleteRecursively()
            externalCacheDirs.forEach { it.deleteRecursively() }
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

    override fun getVersionInfo(): ProjectVersion = versionInfo
}
