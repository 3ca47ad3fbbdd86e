/*
 * Used inside a flow builder, this emits the moment and later null when the moment is within its
 * window; otherwise it emits a single null.
 */
package app.domain.moment

import app.entities.Moment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<Moment?>.flatMapInMomentWindow(
    moment: Moment,
    deps: MomentUseCaseDependencies,
) {
    val inner = if (deps.window.isInMomentWindow(moment)) {
        createMomentDelayFlow(moment, deps)
    } else {
        flowOf(null)
    }
    emitAll(inner)
}
