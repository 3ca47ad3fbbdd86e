/*
 * Declares the boolean operations a preference store offers: observing one flag, reading a boolean
 * without a key, writing a flag, removing an entry, and clearing everything.
 */
package app.prefs

import rf.FeatureFlag
import keys.PreferenceKey
import kotlinx.coroutines.flow.Flow

interface PreferenceStore<T : PreferenceKey> {
    // Observe
    fun observeBoolean(key: FeatureFlag): Flow<Boolean>

    // Get
    suspend fun getFirstBoolean(): Boolean?

    // Update
    suspend fun putBoolean(key: FeatureFlag, value: Boolean)

    // Remove
    suspend fun remove()

    // Clear all
    suspend fun clear()

}
