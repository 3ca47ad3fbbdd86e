package app.di.zensadex

import app.post.remote.Comments
import app.zensadex.strings.PickerStrings
import autoopen.InlineZensadexPickerAutoOpenDelegate
import autoopen.InlineZensadexPickerStayInPostDelegate
import app.settings.flow.BirthdayFeatureUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import repository.AutoOpenRepository
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import org.koin.dsl.module
import settings.privacy.SettingsPrivacyUseCase as PrivacySettingsStore
import settings.privacy.SettingsPrivacyViewModel

val zensadexModule = module {
    viewModel {
        // Every dependency resolves from the container; the privacy screen passes no parameters.
        SettingsPrivacyViewModel(
            dispatchers = get(),
            updateUseCase = get(),
            eventTracker = get(),
            connectYourFriendSettings = get(),
            resourceProvider = get(),
            dialogs = get(),
            settingsRepository = get(),
            birthdayFeatureUseCase = get(),
        )
    }
    // Factory gives a new store on each injection, and stringProvider must be supplied as a
    // parameter.
    factory { RealmojiSetStore(stringProvider = it.get()) }
    // Factory gives a new store on each injection; it reads the friends-of-friends term.
    factory { PrivacySettingsStore(get()) }
    factory { BirthdayFeatureUseCase(get()) }

    viewModel {
        InlineZensaDexPickerViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            InlineZensaDexPickerViewModel.UseCases(get(), get(), get(), get(), get(), get(), get()),
        )
    }
    factory { PickerStrings(get()) }
    factory { InlineZensadexPickerAutoOpenDelegate(get(), get(), Comments(), get(), get()) }
    factory { InlineZensadexPickerStayInPostDelegate(get(), get(), get()) }
    // One for the app, so a post opens the picker by itself only once.
    single { AutoOpenRepository() }
}
