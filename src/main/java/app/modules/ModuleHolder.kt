package app.modules

import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import app.logout.ClearReposUseCase
import app.onboarding4.OnboardingEventBus
import app.velvavik.ProfileSourceHolder
import app.velvavik.RestorePendingDeletionUseCase
import app.velvavik.SettingsSourceHolder
import app.velvavik.SourceHolder
import app.session2.AccountService
import dialogs.DialogQueue
import el.FeedbackManager
import onboarding.restoredeletionprofile.viewmodel.RestorePendingDeletionProfileDependencies
import onboarding.restoredeletionprofile.viewmodel.RestorePendingDeletionProfileViewModel
import repository.Repository
import org.koin.dsl.module

/**
 * Feature module: velvavik
 */
val ModuleHolder = module {
    // Every definition is bound to the root scope qualifier.

    // The ViewModel takes the bundled RestorePendingDeletionProfileDependencies rather than the
    // use case and holders one by one, so resolving it also builds that bundle and everything the
    // bundle lists below. Only the first argument goes through the call that receives params; the
    // rest are resolved by type with a null qualifier.
    factory<RestorePendingDeletionProfileViewModel> { params ->
        RestorePendingDeletionProfileViewModel(
            dispatcherProvider = get(DispatcherProvider::class) as DispatcherProvider,
            feedbackManager = get(FeedbackManager::class) as FeedbackManager,
            onboardingEventBus = get(OnboardingEventBus::class) as OnboardingEventBus,
            deepLinkNavigator = get(DeepLinkNavigator::class) as DeepLinkNavigator,
            dependencies = get(RestorePendingDeletionProfileDependencies::class) as RestorePendingDeletionProfileDependencies,
            dialogQueue = get(DialogQueue::class) as DialogQueue,
            stringProvider = get(StringProvider::class) as app.common.StringProvider
        )
    }

    factory<RestorePendingDeletionUseCase> { params ->
        RestorePendingDeletionUseCase(
            repository = get(app.data.myuser.MyUserRepository::class) as app.data.myuser.MyUserRepository,
            eventSink = get(app.analytics.events.AnalyticsSink::class) as app.analytics.events.AnalyticsSink
        )
    }

    // SourceHolder is the only holder built from Repository; the settings and profile holders
    // below both take AccountService.
    factory<SourceHolder> { params ->
        SourceHolder(
            repository = get(Repository::class) as Repository
        )
    }

    factory<SettingsSourceHolder> { params ->
        SettingsSourceHolder(
            accountService = get(AccountService::class) as AccountService
        )
    }

    factory<ProfileSourceHolder> { params ->
        ProfileSourceHolder(
            accountService = get(AccountService::class) as AccountService
        )
    }

    // This definition is registered through a different call from those above. It depends on the
    // use case and all three holders defined in this module, plus ClearReposUseCase.
    factory<RestorePendingDeletionProfileDependencies> { params ->
        RestorePendingDeletionProfileDependencies(
            restorePendingDeletionUseCase = get(RestorePendingDeletionUseCase::class) as RestorePendingDeletionUseCase,
            sourceHolder = get(SourceHolder::class) as SourceHolder,
            settingsSourceHolder = get(SettingsSourceHolder::class) as SettingsSourceHolder,
            profileSourceHolder = get(ProfileSourceHolder::class) as ProfileSourceHolder,
            clearReposUseCase = get(ClearReposUseCase::class) as ClearReposUseCase
        )
    }
}
