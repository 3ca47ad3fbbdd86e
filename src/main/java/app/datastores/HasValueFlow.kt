/*
 * Maps each upstream preferences snapshot to whether it holds the row's key, emitting one boolean
 * per snapshot, repeats included.
 */
package app.datastores

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences as StoredValues

public class HasValueFlow(public val upstream: Flow<StoredValues>,
        public val row: DataStoreRow<*>) : Flow<Boolean> {
    
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes upstream anew; only the key's presence is tested, never its
        // value.
        upstream.collect(collector = object : FlowCollector<StoredValues> {
            public override suspend fun emit(value: StoredValues) = collector.emit(value = value.contains(key =
                row.key))
        })
    }
}
