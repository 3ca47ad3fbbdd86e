package app.di.modules

import loader.Loader
import loader.LoaderImpl
import loader.MemoryLoader
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

/**
 * Registers LoaderImpl under its MemoryLoader and Loader types as well.
 */
val ModuleInit: BeanDefinition<LoaderImpl>.() -> Unit = {
    bind<MemoryLoader>()
    bind<Loader>()
}
