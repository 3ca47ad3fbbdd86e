package app.prefs

import android.content.Context
import androidx.emoji2.text.i_2
import app.datastores.DataStoreRow
import app.datastores.clear
import app.di11.KoinComponentHolder
import rf.FeatureFlag
import keys.PreferenceKey
import kotlinx.coroutines.flow.Flow
import storage.KeyValueStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

open class PreferencesDataStore<T : PreferenceKey>(
    context: Context
) : PreferenceStore<T> {

    /**
     * Both rows below use this one store; each keeps its entry under its own primaryKey.
     */
    private val dataStore: KeyValueStore =
        i_2.g(context, "hjdbfhjebe")

    // ── Map<String, Boolean> store ───────────────────────────────────────────
    private val mapStore: DataStoreRow<Map<String, Boolean>> = run {
        val holder = KoinComponentHolder()
        val json = holder.json()
        val cipher = holder.cipher()
        val codec = BooleanMapCodec(cipher, json)
        // The row reads and writes its map through the codec, so stored values pass through
        // resolveTitle and resolveBody.
        DataStoreRow(
            primaryKey = "frvygbuhj",
            coroutineScope = holder.scope(),
            keyValueStore = dataStore,
            log = holder.serviceClient(),
            codec = codec
        )
    }

    // ── Map<String, String> store (created but not read here) ────────────────
    private val stringStore: DataStoreRow<Map<String, String>> = run {
        val holder = KoinComponentHolder()
        val json = holder.json()
        val cipher = holder.cipher()
        val codec = StringMapCodec(cipher, json)
        DataStoreRow(
            primaryKey = "uhjfrvygb",
            coroutineScope = holder.scope(),
            keyValueStore = dataStore,
            log = holder.serviceClient(),
            codec = codec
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
        // Reads FirstFlag through observeBoolean, so a missing map or key gives false, not null.
        return observeBoolean(FeatureFlag.FirstFlag).first()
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
        // Only FirstFlag's entry is removed and other flags stay. A null map becomes an empty map.
        mapStore.update {
            (it ?: emptyMap()) - FeatureFlag.FirstFlag.key
        }
    }

    // ── Clear all ─────────────────────────────────────────────────────────────

    final override suspend fun clear() {
        // Acts on the shared dataStore, which also backs stringStore, rather than on mapStore
        // alone.
        dataStore.clear()
    }

}
