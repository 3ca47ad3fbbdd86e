package app.di12

import core.CoreModules
import dsl.module
import app.di13.InstanceRegistry

object SharedModules {
    /**
     * Anything that includes coreModule also pulls in CoreModules through ExtraModules.
     */
    @JvmField
    val coreModule = module(ExtraModules)

    object ExtraModules : (InstanceRegistry) -> Unit {
        override fun invoke(registry: InstanceRegistry) {
            registry.addModules(
                CoreModules.module
            )
        }
    }

}
