package app.di19

import app.care.Dependencies
import deeplinks2.HandleDeeplinksUseCase
import org.koin.dsl.module
import org.koin.core.module.Module

object DiModule {
    /**
     * Built once, when DiModule is first accessed. Each registration creates its own
     * ServiceDefinition.
     */
    val module: Module = module(moduleDeclaration = ModuleInit)

    private object ModuleInit : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            val def = ServiceDefinition()
            // Registers the use case definition in the module.
            module.factory<HandleDeeplinksUseCase> { params -> def.invoke(this, params) }
            // What the use case's customer-care lookup reads.
            module.factory { Dependencies(get(), get(), get(), get()) }
        }
    }
}
