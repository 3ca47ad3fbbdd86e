package app.di12

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {
    val module: Module = module {
        single(definition = DeviceIdDefinition)
        factory(definition = ProfileViewModelDefinition)
        factory(definition = MainViewModelDefinition)
        factory(definition = FeedViewModelDefinition)
        // viewModel ties each AppViewModel to its owner's lifecycle, unlike the factories above.
        viewModel(definition = HomeViewModelDefinition)
    }
}
