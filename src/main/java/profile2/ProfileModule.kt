package profile2

import app.onboarding.fullname2.FullNameViewModel
import app.session.SessionHolder
import dm0.h_2

/**
 * Each get() call fills one constructor argument, so the count must match each constructor's
 * parameter list.
 */
object ProfileModule {
    val module = h_2.J {
        factory { SessionHolder(get(), get()) }
        viewModel { FullNameViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }
}
