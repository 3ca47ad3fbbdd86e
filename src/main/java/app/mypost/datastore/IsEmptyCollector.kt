package app.mypost.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsEmptyCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be Preferences, or this cast throws.
        collector.emit((value as Preferences).asMap().isEmpty())
    }
}
