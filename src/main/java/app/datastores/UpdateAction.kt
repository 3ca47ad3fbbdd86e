package app.datastores

import androidx.datastore.preferences.core.MutablePreferences
import app.common.util.Failure
import app.common.util.Success
import app.common.util.Update

/**
 * Applies [transform] to the current value of [store] and writes the result back,
 * removing the entry when the new value is null. Old and new values are kept in [holder].
 */
class UpdateAction(
    private val store: DataStoreRow<Any>,
    private val transform: (Any?) -> Any?,
    private val holder: Update<Any?>,
    private val key: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // Reads from the mutable copy, so earlier changes in this edit are seen.
        val currentValue = store.valueOf(mutablePreferences)
        val newValue = transform(currentValue)
        holder.newValue = newValue
        holder.oldValue = currentValue
        // A null result removes the key instead of storing null.
        if (newValue == null) mutablePreferences.remove(key = store.key) else when (
            val result = store.serializer.readValue(newValue)
        ) {
            is Success -> mutablePreferences[store.key] = result.value
            is Failure -> {
                // This branch writes nothing to mutablePreferences itself, yet holder already
                // records newValue.
                store.logResult(user = key, result = result.value)
                store.resetAfterError()
            }
        }
    }
}
