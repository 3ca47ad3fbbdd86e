package app.prefs

import android.content.Context
import androidx.emoji2.text.i_2
import app.datastores.DataStoreRow
import app.datastores.clear
import app.di11.KoinComponentHolder
import rf.FeatureFlag
import keys.PreferenceKey
import kotlinx.coroutines.flow.Flow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

open class PreferencesDataStore<T : PreferenceKey>(
    context: Context
) : PreferenceStore<T> {

    /**
     * Both rows below use this one store; each keeps its entry under its own primaryKey.
     */
    private val dataStore: DataStore<Preferences> =
        i_2.g(context, "hjdbfhjebe")

    // ── Map<String, Boolean> store ───────────────────────────────────────────
    private val mapStore: DataStoreRow<Map<String, Boolean>> = run {
        val holder = KoinComponentHolder()
        val json = holder.getProvider()
        val cipher = holder.getNetwork()
        val codec = BooleanMapCodec(cipher, json)
        // The row reads and writes its map through the codec, so stored values pass through
        // encrypt and decrypt.
        DataStoreRow(
            keyName = "frvygbuhj",
            scope = holder.getScope(),
            store = dataStore,
            logger = holder.getServiceClient(),
            serializer = codec
        )
    }

    // ── Map<String, String> store (created but not read here) ────────────────
    private val stringStore: DataStoreRow<Map<String, String>> = run {
        val holder = KoinComponentHolder()
        val json = holder.getProvider()
        val cipher = holder.getNetwork()
        val codec = StringMapCodec(cipher, json)
        DataStoreRow(
            keyName = "uhjfrvygb",
            scope = holder.getScope(),
            store = dataStore,
            logger = holder.getServiceClient(),
            serializer = codec
        )
    }

    // ── Observe ───────────────────────────────────────────────────────────────

    final override fun observeBoolean(key: FeatureFlag): Flow<Boolean> {
        return (
            ObserveBooleanFlow(
                upstream = mapStore.state,
                key = key
            )
        ).distinctUntilChanged()
    }

    // ── Get ───────────────────────────────────────────────────────────────────

    final override suspend fun getFirstBoolean(): Boolean? {
        // Reads FirstPostFlag through observeBoolean, so a missing map or key gives false, not null.
        return observeBoolean(FeatureFlag.FirstPostFlag).first()
    }

    // ── Update ────────────────────────────────────────────────────────────────

    final override suspend fun putBoolean(key: FeatureFlag, value: Boolean) {
        // A null map is treated as empty. Adding a key replaces its earlier value: {a=true}
        // updated with (a, false) gives {a=false}.
        mapStore.update {
            (it ?: emptyMap()) + (key.key to value)
        }
    }

    // ── Remove ────────────────────────────────────────────────────────────────

    final override suspend fun remove() {
        // Only FirstPostFlag's entry is removed and other flags stay. A null map becomes an empty map.
        mapStore.update {
            (it ?: emptyMap()) - FeatureFlag.FirstPostFlag.key
        }
    }

    // ── Clear all ─────────────────────────────────────────────────────────────

    final override suspend fun clear() {
        // Acts on the shared dataStore, which also backs stringStore, rather than on mapStore
        // alone.
        dataStore.clear()
    }

}
