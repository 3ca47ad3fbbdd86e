package di

import app.timeline.domain.HandlePostHasBeenSeenUseCase
import app.timeline.domain.SeenPostsFetcher
import app.timeline.domain.SeenRepositoryHolder
import app.timeline.domain.TimelineSourceHolder
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection gets a new instance.
 */
internal val appModule = module {
    factoryOf(::SeenPostsFetcher)
    factoryOf(::HandlePostHasBeenSeenUseCase)
    factoryOf(::SeenRepositoryHolder)
    // Built by hand so that momentRepository is passed by name from the graph.
    factory { TimelineSourceHolder(momentRepository = get()) }
}
