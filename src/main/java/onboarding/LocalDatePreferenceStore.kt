/*
 * Property delegate that stores a nullable LocalDate as its ISO text in SharedPreferences, keyed
 * by the property's name.
 */
package onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.datetime.LocalDate
import timber.log.Timber
import kotlin.reflect.KProperty

class LocalDatePreferenceStore(
    private val preferences: SharedPreferences
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): LocalDate? {
        val value = preferences.getString(property.name, null)
        Timber.tag("localDate").d("value : $value")
        // Text that LocalDate.parse rejects is logged and read back as null.
        return value?.let {
            try {
                LocalDate.parse(it)
            } catch (e: Exception) {
                Timber.tag("localDate").e(e, "SharedPreferences.localDate() failed parsing")
                null
            }
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: LocalDate?) {
        // A null date is stored as the text "null". That text then fails parsing on read and comes
        // back as null.
        preferences.edit { putString(property.name, value.toString()) }
    }
}
