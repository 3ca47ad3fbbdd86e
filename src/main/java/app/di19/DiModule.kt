package app.di19

import deeplinks2.HandleDeeplinksUseCase
import helpers.Outlines
import modules.ModuleBuilder

object DiModule {
    /**
     * Built once, when DiModule is first accessed. Each registration creates its own
     * ServiceDefinition.
     */
    val module: oo0.a_2 = ModuleBuilder.build(ModuleInit)

    private object ModuleInit : Function1<oo0.a_2, Unit> {
        override fun invoke(module: oo0.a_2) {
            val def = ServiceDefinition()
            val qual = ro0.a_2.c
            // Registers the use case definition in the module.
            Outlines.registerFactory(ko0.a_2(qual, HandleDeeplinksUseCase::class, null, def, 2), module)
        }
    }
}
