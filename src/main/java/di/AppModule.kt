/*
 * Declares a Koin module whose factories build a new instance on every request.
 */
package di

import app.timeline.domain.FriendsFeedFetcher
import app.timeline.domain.HandlePostHasBeenSeenUseCase
import app.timeline.domain.SeenPostsFetcher
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val appModule = module {
    // A SeenPostsFetcher request gets a FriendsFeedFetcher built from whatever Koin resolves for
    // its one argument.
    factory<SeenPostsFetcher> { FriendsFeedFetcher(get()) }
    factoryOf(::HandlePostHasBeenSeenUseCase)
}
