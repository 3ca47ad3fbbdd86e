/*
 * Koin module registering MainViewModel as a view model and PermissionsViewModelHolder as a
 * factory.
 */
package app.di.factories

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    @JvmField
    val module = module {
        viewModel(definition = ScreenViewModelFactory)
        factory(definition = CacheEntryFactory)
    }
}
