/*
 * Declares Koin singletons: one shared StateHolder and one SeenPostStoreImpl.
 */
package app.di10

import app.posts.SeenPostStore
import app.posts.SeenPostStoreImpl
import app.state2.StateHolder
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val deletedPostsModule = module {

    single {
        StateHolder()
    }

    // Consumers request SeenPostStore, and singleOf resolves the implementation's constructor
    // arguments from this graph.
    singleOf(::SeenPostStoreImpl) { bind<SeenPostStore>() }
}
