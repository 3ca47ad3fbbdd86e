/*
 * Turns a flow of preferences snapshots into a flow of one row's values, emitting once per
 * upstream element by wrapping each downstream collector.
 */
package app.datastores

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value of [store] for each preferences snapshot of [upstream].
 */
class MappedFlow(
    private val upstream: Flow<*>,
    private val store: DataStoreRow<*>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappedCollector(collector, store))
    }

    class MappedCollector(
        private val downstream: FlowCollector<Any?>,
        private val store: DataStoreRow<*>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // An element that is not Preferences throws ClassCastException here, which ends
            // collection.
            downstream.emit(store.valueOf(value as Preferences))
        }
    }
}
