/*
 * Property delegate that stores an ElreVikRequest as JSON text in SharedPreferences, keyed by the
 * property's name.
 */
package onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import app.entities.ElreVikRequest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.reflect.KProperty

class ElreVikPreferenceStore(
    private val preferences: SharedPreferences,
    private val json: Json
) {
    /**
     * An absent key yields null without decoding. Malformed JSON is logged and also yields null
     * instead of throwing.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ElreVikRequest? =
        preferences.getString(property.name, null)?.let {
            try {
                json.decodeFromString<ElreVikRequest>(it)
            } catch (e: Exception) {
                Timber.e(e, "SharedPreferences failed parsing")
                null
            }
        }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: ElreVikRequest?) {
        // A null value is written as the JSON text null, not removed. Reading it back fails to
        // decode as the non-null type, and the catch branch returns null.
        preferences.edit { putString(property.name, json.encodeToString(value)) }
    }
}
