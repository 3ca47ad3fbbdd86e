/*
 * Koin module providing SessionHolder as a factory, built anew on each request, and
 * FullNameViewModel through Koin's viewModel scope.
 */
package profile2

import app.onboarding.fullname2.FullNameViewModel
import app.session.SessionHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ProfileModule {
    val module = module {
        factory { SessionHolder(get(), get()) }
        viewModel { FullNameViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }
}
