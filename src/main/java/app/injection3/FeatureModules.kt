package app.injection3

import myprofile.viewmodel.MyProfileViewModel
import app.profile.viewmodel.MutualFriendsViewModel
import app.settings4.SessionHolder
import app.fof.dates.DayCounter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// MutualFriendsViewModel takes its first constructor argument from the definition parameters.
val module: Module = module {
    viewModel {
        MyProfileViewModel(
            get(),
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
        SessionHolder(get(), get())
    }
    // Counts the days and weeks since a date, for the profile's joined line.
    factory { DayCounter(get()) }
    viewModel {
        MutualFriendsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
