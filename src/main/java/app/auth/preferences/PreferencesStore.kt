/*
 * Wraps the auth module's SharedPreferences file with string get, put and remove operations. The
 * context comes from Koin.
 */
package app.auth.preferences

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The auth module's private key-value file in the app's SharedPreferences.
 */
class PreferencesStore : KoinComponent {
    private val context: Context by inject()
    /**
     * The file is opened lazily, on first use. Edits use apply, which updates memory at once and
     * writes to disk in the background.
     */
    private val preferences by lazy { context.getSharedPreferences("auth_preferences", Context.MODE_PRIVATE) }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
