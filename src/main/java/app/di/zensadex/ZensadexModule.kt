package app.di.zensadex

import app.post.remote.Comments
import app.zensadex.strings.PickerStrings
import autoopen.InlineZensadexPickerAutoOpenDelegate
import autoopen.InlineZensadexPickerStayInPostDelegate
import org.koin.androidx.viewmodel.dsl.viewModel
import repository.AutoOpenRepository
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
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
