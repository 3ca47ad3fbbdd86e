/*
 * Koin module: GarteZoViewModel is scoped as a view model, while RepositoryHolder and
 * AuthDependencies are factories, rebuilt on every injection from resolved dependencies.
 */
package memories4

import app.dependencies.AuthDependencies
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import onboarding.deps.RepositoryHolder
import gartezo.viewmodel.GarteZoViewModel

object MemoriesModule {
    val module = module {
        viewModel {GarteZoViewModel(get(), get(), get(), get(), get())}

        factory  { RepositoryHolder(get())  }

        factory { AuthDependencies(get(), get(), get()) }

    }

}
