package app.injection3

import myprofile.viewmodel.MyProfileViewModel
import app.profile.viewmodel.MutualFriendsViewModel
import app.settings4.SessionHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// In each definition the first constructor argument comes from the definition parameters.
val module: Module = module {
    // Injecting without definition parameters fails, since it.get() has no parameter to resolve.
    viewModel {
        MyProfileViewModel(
            it.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // A factory builds a new SessionHolder on every injection, so holders are never shared.
    factory {
        SessionHolder(it.get(), get())
    }
    viewModel {
        MutualFriendsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
