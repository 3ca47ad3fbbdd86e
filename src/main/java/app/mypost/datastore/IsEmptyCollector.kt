package app.mypost.datastore

import kotlinx.coroutines.flow.FlowCollector

class IsEmptyCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be y4.d_2, or this cast throws.
        collector.emit((value as y4.d_2).a().isEmpty())
    }
}
