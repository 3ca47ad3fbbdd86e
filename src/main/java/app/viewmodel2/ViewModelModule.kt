/*
 * Registers MemoriesHomeViewModel as an Android ViewModel definition built by ViewModelFactory.
 */
package app.viewmodel2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal object ViewModelModule {

    private val ViewModelModuleConfig: Module.() -> Unit = {
        viewModel(definition = ViewModelFactory())
    }

    val module: Module = module(moduleDeclaration = ViewModelModuleConfig)
}
