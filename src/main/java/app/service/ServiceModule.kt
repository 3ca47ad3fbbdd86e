/*
 * Registers the parser, config and navigator as Koin singletons; the navigator is also bound to
 * DeepLinkNavigator, so that type resolves to the same instance.
 */
package app.service

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

internal object ServiceModule {
    private val ServiceModuleConfig: Module.() -> Unit = {
        single(definition = ServiceFactory())
        single(definition = RepositoryFactory())
        single(definition = UseCaseFactory()).onOptions(
            SingleOfBindings,
        )
    }
    val module: Module = module(moduleDeclaration = ServiceModuleConfig)
}
