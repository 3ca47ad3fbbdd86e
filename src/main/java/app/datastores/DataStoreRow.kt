package app.datastores

import androidx.emoji2.text.i_2
import crypto.CryptoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.logging.Logger2 as DebugLog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences as StoredValues
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.util.Failure
import app.common.util.Success
import app.common.util.Update
import rum.sdk.Logger2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

/**
 * Holds one String entry under keyName. Values pass through serializer on every read and write.
 */
public class DataStoreRow<T>(keyName: String, public val scope: CoroutineScope, store: DataStore<StoredValues>, public val logger: Logger2, public val serializer: DataStoreRowSource<T>) {

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }

    public val store: DataStore<StoredValues> = store
    
    public val key: StoredValues.Key<String> = stringPreferencesKey(keyName)
    
    public val state: StateFlow<T?> = MappedFlow(store.data, this).distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, null) as StateFlow<T?>
    
    public suspend fun get(): T? = valueOf(prefs = store.data.first())
    
    /**
     * True when the first store snapshot has no entry under key. A present but unreadable entry
     * counts as non-empty.
     */
    public suspend fun isEmpty(): Boolean = !(HasValueFlow(upstream = store.data,
        row = this)).first()
    
    /**
     * Only crypto and encoding errors are logged. Any other result is ignored.
     */
    public fun logResult(user: String, result: CryptoResult) {
        if (result is CryptoResult.CryptoError) {
            logger.log(tag = i_2.k(-1052142912120L), text = StringBuilder(user).append
                (i_2.k(-1107977486968L)).toString(), throwable = result.error)
        } else if (result is CryptoResult.EncodingError) {
            logger.log(tag = i_2.k(-1163812061816L), text = StringBuilder(user).append
                (i_2.k(-1219646636664L)).toString(), throwable = result.error)
        }
    }
    
    // Logs the reset and removes the stored entry in the background.
    public fun resetAfterError() {
        logger.log(tag = i_2.k(-1520294347384L), text = "${i_2.k(-1644848398968L)}$key", throwable = Throwable(
            message = i_2.k(-1670618202744L)))
        // The removal is launched on scope and not awaited, so callers return before it completes.
        scope.launch {
            store.edit {
                it.remove(key)
            }
        }
    }
    
    // Writes back the value that the given update replaced, if there was one.
    public suspend fun revert(update: Update<T>) {
        val oldValue = update.oldValue
        if (oldValue != null) {
            set(oldValue)
        }
    }
    
    public suspend fun set(value: T?): Update<T> {
        val user: String = i_2.k(-828804612728L)
        val error = Update<T>(oldValue = null)
        // The old value is read inside the same edit that writes, so the returned Update pairs it
        // with this write. A failed serialization is only logged, and the previous entry stays
        // stored.
        store.edit { prefs -> with(prefs) {
            error.oldValue = valueOf(prefs = this)
            if (value == null) {
                remove(key)
            } else {
                when (val outcome = serializer.readValue(value)) {
                    is Success -> set(key = key, value = outcome.value)
                    is Failure -> logResult(user = user, result = outcome.value)
                }
            }
            
        } }
        error.newValue = value
        return error
    }
    
    public suspend fun update(transformOp: (T?) -> T?): Update<T> {
        val error = Update<T>(oldValue = null)
        val user = i_2.k(-1284071146104L)
        store.edit { prefs -> with(prefs) {
            val oldValue = valueOf(prefs = this)
            error.oldValue = oldValue
            // transformOp runs inside the edit, so it sees the value this write replaces.
            val newValue = transformOp(oldValue)
            error.newValue = newValue
            if (newValue == null) {
                remove(key)
            } else {
                when (val outcome = serializer.readValue(newValue)) {
                    is Success -> set(key = key, value = outcome.value)
                    is Failure -> logResult(user = user, result = outcome.value)
                }
            }
        } }
        return error
    }
    
    public suspend fun valueOf(prefs: StoredValues): T? {
        try {
            // A missing key yields null without logging or a reset.
            return prefs.get(key = key)?.run {
                val user = i_2.k(-1739337679480L)
                when (val outcome = serializer.readKey(serialized = this)) {
                    is Success -> outcome.value
                    is Failure -> {
                        logResult(user = user, result = outcome.value)
                        resetAfterError()
                        null
                    }
                }
            }
        } catch (x: Throwable) {
            // An unreadable entry is logged and cleared.
            DebugLog.d(x)
            logger.log(tag = i_2.k(-1773697417848L), text = "${i_2.k(-1829531992696L)}${key.name}", throwable =
                x)
            resetAfterError()
            return null
        }
    }
}

/**
 * Removes all preferences from this data store.
 */
suspend fun DataStore<Preferences>.clear() {
    // Clears every key in one edit, not only a single row.
    edit { mutablePreferences -> mutablePreferences.clear() }
}
