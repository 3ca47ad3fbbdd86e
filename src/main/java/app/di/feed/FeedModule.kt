/*
 * Registers one shared DialogQueueImpl, whose extra interface bindings come from
 * FeedListConfigurer.
 */
package app.di.feed

import dialogs.DialogQueueImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module for feed.
 */
val FeedModule = module {
    singleOf(::DialogQueueImpl) {
        FeedListConfigurer(this)
    }
}
