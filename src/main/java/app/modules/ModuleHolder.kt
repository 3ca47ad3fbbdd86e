/*
 * Registers Koin factories for the restore-pending-deletion profile view model and the objects it
 * needs. Each resolution builds a fresh instance, so every view model gets a new dependencies
 * bundle, and that bundle gets its own use case and three source holders. Types not defined here,
 * such as AccountService, DispatcherProvider and ClearReposUseCase, must be registered in another
 * module of the same Koin application, or resolution fails at runtime.
 */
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
import app.deeplink2.DeepLinkNavigator as Repository
import org.koin.dsl.module

/**
 * Feature module: velvavik
 */
val ModuleHolder = module {
    // Every definition is bound to the root scope qualifier.

    factory<RestorePendingDeletionProfileViewModel> { params ->
        RestorePendingDeletionProfileViewModel(
            get(DispatcherProvider::class) as DispatcherProvider,
            get(FeedbackManager::class) as FeedbackManager,
            get(OnboardingEventBus::class) as OnboardingEventBus,
            get(DeepLinkNavigator::class) as DeepLinkNavigator,
            get(RestorePendingDeletionProfileDependencies::class) as RestorePendingDeletionProfileDependencies,
            get(DialogQueue::class) as DialogQueue,
            get(StringProvider::class) as app.common.StringProvider
        )
    }

    // Builds the use case from the user repository and the analytics sink; a new instance is made
    // for each dependencies bundle that asks for one.
    factory<RestorePendingDeletionUseCase> { params ->
        RestorePendingDeletionUseCase(
            get(app.data.myuser.MyUserRepository::class) as app.data.myuser.MyUserRepository,
            get(app.analytics.events.AnalyticsSink::class) as app.analytics.events.AnalyticsSink
        )
    }

    // Repository is an import alias, so this resolves the DeepLinkNavigator binding, the same type
    // the view model receives.
    factory<SourceHolder> { params ->
        SourceHolder(
            get(Repository::class) as Repository
        )
    }

    // Settings and profile holders both take the AccountService binding; whether they share one
    // instance depends on how AccountService is registered.
    factory<SettingsSourceHolder> { params ->
        SettingsSourceHolder(
            get(AccountService::class) as AccountService
        )
    }

    factory<ProfileSourceHolder> { params ->
        ProfileSourceHolder(
            get(AccountService::class) as AccountService
        )
    }

    // The first four arguments resolve to the factories above, so each bundle holds its own fresh
    // copies of them.
    factory<RestorePendingDeletionProfileDependencies> { params ->
        RestorePendingDeletionProfileDependencies(
            get(RestorePendingDeletionUseCase::class) as RestorePendingDeletionUseCase,
            get(SourceHolder::class) as SourceHolder,
            get(SettingsSourceHolder::class) as SettingsSourceHolder,
            get(ProfileSourceHolder::class) as ProfileSourceHolder,
            get(ClearReposUseCase::class) as ClearReposUseCase
        )
    }
}
