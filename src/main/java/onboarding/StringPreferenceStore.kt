/*
 * Property delegate that keeps a nullable String in SharedPreferences, keyed by the property's
 * name. It returns null when the key is absent.
 */
package onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class StringPreferenceStore(
    private val preferences: SharedPreferences
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        preferences.getString(property.name, null)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Putting null removes the key, so the getter returns null afterwards.
        preferences.edit { putString(property.name, value) }
    }
}
