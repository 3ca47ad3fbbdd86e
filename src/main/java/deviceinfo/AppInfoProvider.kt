package deviceinfo

import app.entities.ProjectVersion

/**
 * Supplies app and device details and clears local app data.
 */
interface AppInfoProvider {
    /**
     * Get application info
     */
    fun getAppInfo(): AppInfo

    /**
     * Clear application caches and data
     */
    fun clearCaches()

    /**
     * Get built application versions
     */
    fun getVersionInfo(): ProjectVersion
}
