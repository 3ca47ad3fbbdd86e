/*
 * Builds coreModule once, as a Koin module whose declaration function is ExtraModules, which
 * includes only the dispatcher module imported as CoreModules.
 */
package app.di12

import app.injection2.dispatcherModule as CoreModules
import org.koin.core.module.Module
import org.koin.dsl.module

object SharedModules {
    @JvmField
    val coreModule = module(moduleDeclaration = ExtraModules)

    object ExtraModules : (Module) -> Unit {
        override fun invoke(registry: Module) {
            registry.includes(
                CoreModules
            )
        }
    }

}
