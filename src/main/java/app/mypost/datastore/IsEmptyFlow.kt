/*
 * Flow that emits, for each upstream Preferences snapshot, whether it holds no keys, by wrapping
 * each collector in IsEmptyCollector.
 */
package app.mypost.datastore

import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsEmptyFlow(private val upstream: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsEmptyCollector(collector))
    }
}
