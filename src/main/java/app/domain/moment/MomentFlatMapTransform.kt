package app.domain.moment

import app.entities.Moment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * For flatMapLatest over the current moment: the moment while its window is open (then null once
 * it expires), or null outside the window.
 */
class MomentFlatMapTransform(private val deps: MomentUseCaseDependencies) : suspend (Moment) -> Flow<Moment?> {
    override suspend fun invoke(moment: Moment): Flow<Moment?> = flow { flatMapInMomentWindow(moment, deps) }
}
