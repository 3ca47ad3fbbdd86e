package app.di.zensadex

import app.settings.flow.BirthdayFeatureUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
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
    // Factory gives a new store on each injection; it reads the friends-of-friends term.
    factory { PrivacySettingsStore(get()) }
    factory { BirthdayFeatureUseCase(get()) }
}
