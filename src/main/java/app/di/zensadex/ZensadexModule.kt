package app.di.zensadex

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.privacy.PrivacySettingsStore
import settings.privacy.SettingsPrivacyViewModel
import settings.realmoji.RealmojiSetStore

val zensadexModule = module {
    viewModel {
        // Only dispatchers come from the injection parameters (it.get()), so callers must pass
        // them via parametersOf; every other dependency resolves from the container.
        SettingsPrivacyViewModel(
            dispatchers = it.get(),
            feedbackManager = get(),
            deepLinkNavigator = get(),
            privacySettingsStore = get(),
            zensadexSetStore = get(),
            dialogQueue = get(),
            settingsRepository = get(),
            birthdayFeatureUseCase = get(),
        )
    }
    // Factory gives a new store on each injection, and stringProvider must be supplied as a
    // parameter.
    factory { RealmojiSetStore(stringProvider = it.get()) }
    factory { PrivacySettingsStore(it.get()) }
}
