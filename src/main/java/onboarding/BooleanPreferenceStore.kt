/*
 * Property delegate that keeps a Boolean in SharedPreferences, keyed by the delegated property's
 * name. It returns defaultValue when the key is absent.
 */
package onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class BooleanPreferenceStore(
    private val preferences: SharedPreferences,
    private val defaultValue: Boolean = false
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        preferences.getBoolean(property.name, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // The edit block applies the change, so the write reaches disk in the background.
        preferences.edit { putBoolean(property.name, value) }
    }
}
