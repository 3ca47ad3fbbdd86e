/*
 * Turns a post's location into a readable place name as a stream of strings. The collector gets a
 * null first. The post's location is then mapped, deduplicated and looked up through the source's
 * location provider. A newer location replaces any lookup still running.
 */
package location2

import app.entities.Location as Location2
import app.entities.Post
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ReadableLocationFlow(
    private val post: Post, private val source: ReadableLocationSource
) {
    /**
     * Suspends until the chained lookup flow finishes, because emitAll collects it on the caller's
     * coroutine.
     */
    suspend operator fun invoke(collector: FlowCollector<String?>) {
        // Start with no location until the lookup resolves
        collector.emit(null)
        val location = LocationMapFlow(flowOf(post))
        // flatMapLatest cancels a pending lookup when a new location arrives, and the outer
        // distinctUntilChanged drops repeated names, such as back-to-back nulls.
        return location.distinctUntilChanged().flatMapLatest {
            FlatMapLatestLocation(source)(it)
        }.distinctUntilChanged().let {
            collector.emitAll(it)
        }
    }

    /**
     * Maps each Post to its location and forwards it to the downstream collector.
     */
    private class LocationMapFlow(
        private val flow: Flow<Post>
    ) : Flow<Location2?> {
        override suspend fun collect(collector: FlowCollector<Location2?>) {
            flow.collect(LocationMapCollector(collector))
        }

        private class LocationMapCollector(
            private val collector: FlowCollector<Location2?>
        ) : FlowCollector<Post> {
            override suspend fun emit(value: Post) {
                collector.emit(value.location)
            }

        }
    }

    private class FlatMapLatestLocation(
        private val source: ReadableLocationSource
    ) {
        operator fun invoke(location: Location2?): Flow<String?> {
            return ReadableLocationLookup(location, source).asFlow()
        }
    }

    private class ReadableLocationLookup(
        private val location: Location2?,
        private val source: ReadableLocationSource
    ) {
        fun asFlow(): Flow<String?> {
            return flow {
                // Emitting null before the lookup clears any name shown for an earlier location.
                emit(null)
                location?.let {
                    // A null location, a failed lookup or a null simpleName ends the flow after
                    // that null, so the result stays null.
                    source.locationProvider.lookup(it)?.simpleName?.let {
                        emit(it)
                    }
                }
            }
        }
    }
}
