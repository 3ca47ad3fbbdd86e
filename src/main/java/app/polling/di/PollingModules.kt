/*
 * Koin module for the polling screen, which provides the view model and its config, store and
 * repository.
 */
package app.polling.di

import alrebex.AlreBexViewModel
import app.viewmodel.PollingConfig
import app.viewmodel.PollingRepository
import app.viewmodel.PollingStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public object PollingModules {
    public val module: Module = module {
        // Every definition in this module is a factory in the root scope, resolved by type.
        viewModel {
            // Each argument is resolved by type, so a definition for it must exist in some loaded
            // module, or resolution fails at creation.
            AlreBexViewModel(
                navigator = get(),
                pollingConfig = get(),
                dispatchers = get(),
                pollingRepository = get(),
                feedbackManager = get(),
                pollingStore = get(),
            )
        }

        factory { PollingConfig() }

        factory { PollingStore(get()) }

        factory { PollingRepository(get()) }
    }
}
