package androidx.emoji2.text

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.datastores.DataStoreFileProvider
import java.util.concurrent.ConcurrentHashMap
import strings.readString

/**
 * Project helpers merged under this name (not emoji2): the app's named preference stores and a
 * hidden-string lookup.
 */
class i_2 {
    companion object {
        /** DataStore allows one instance per file, so each file's store is kept once opened. */
        private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

        /** Opens the preferences DataStore named [name] (filesDir/datastore/[name].preferences_pb). */
        @JvmStatic
        fun g(context: Context, name: String): DataStore<Preferences> {
            val file = DataStoreFileProvider(context, name)
            return stores.computeIfAbsent(file().absolutePath) {
                PreferenceDataStoreFactory.create(produceFile = file)
            }
        }

        /** A hidden string: see [readString]. */
        @JvmStatic
        fun k(id: Long): String = readString(id)
    }
}
