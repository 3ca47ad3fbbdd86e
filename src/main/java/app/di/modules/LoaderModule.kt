package app.di.modules

import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

/**
 * Dependency injection module for the loader.
 * Registers the MemoryRepository and LoaderImpl singletons.
 */
object LoaderModule {
    @JvmField
    val module = module {
        single(definition = ContextFactory)
        // ModuleInit makes this one LoaderImpl instance resolvable as MemoryLoader and as Loader
        // too.
        single(definition = LoaderFactory).onOptions(ModuleInit)
    }
}
