package app.datastores

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Removes all preferences from this data store.
 */
suspend fun DataStore<Preferences>.clear() {
    // Clears every key in one edit, not only a single row.
    edit { mutablePreferences -> mutablePreferences.clear() }
}
