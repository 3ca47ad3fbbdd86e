package app.modules

import a1.n0_2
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
import dm0.h_2

/**
 * Feature module: velvavik
 */
val ModuleHolder = h_2.J {
    // Every definition is bound to the root scope qualifier.
    val rootScope = ro0.a_2.c

    // The ViewModel takes the bundled RestorePendingDeletionProfileDependencies rather than the
    // use case and holders one by one, so resolving it also builds that bundle and everything the
    // bundle lists below. Only the first argument goes through the call that receives params; the
    // rest are resolved by type with a null qualifier.
    b(mo0.a_2(ko0.a_2(rootScope, RestorePendingDeletionProfileViewModel::class, null, { params ->
        RestorePendingDeletionProfileViewModel(
            dispatcherProvider = d00.a_2.d(this, "\$this\$viewModel", params, "it", DispatcherProvider::class.java, null, null) as DispatcherProvider,
            feedbackManager = this.a(null, FeedbackManager::class, null) as FeedbackManager,
            onboardingEventBus = this.a(null, OnboardingEventBus::class, null) as OnboardingEventBus,
            deepLinkNavigator = this.a(null, DeepLinkNavigator::class, null) as DeepLinkNavigator,
            dependencies = this.a(null, RestorePendingDeletionProfileDependencies::class, null) as RestorePendingDeletionProfileDependencies,
            dialogQueue = this.a(null, DialogQueue::class, null) as DialogQueue,
            stringProvider = this.a(null, StringProvider::class, null) as app.common.StringProvider
        )
    }, 2)))

    b(mo0.a_2(ko0.a_2(rootScope, RestorePendingDeletionUseCase::class, null, { params ->
        RestorePendingDeletionUseCase(
            repository = d00.a_2.d(this, "\$this\$factory", params, "it", app.data.myuser.MyUserRepository::class.java, null, null) as app.data.myuser.MyUserRepository,
            eventSink = this.a(null, app.analytics.events.AnalyticsSink::class, null) as app.analytics.events.AnalyticsSink
        )
    }, 2)))

    // SourceHolder is the only holder built from Repository; the settings and profile holders
    // below both take AccountService.
    b(mo0.a_2(ko0.a_2(rootScope, SourceHolder::class, null, { params ->
        SourceHolder(
            repository = d00.a_2.d(this, "\$this\$factory", params, "it", Repository::class.java, null, null) as Repository
        )
    }, 2)))

    b(mo0.a_2(ko0.a_2(rootScope, SettingsSourceHolder::class, null, { params ->
        SettingsSourceHolder(
            accountService = d00.a_2.d(this, "\$this\$factory", params, "it", AccountService::class.java, null, null) as AccountService
        )
    }, 2)))

    b(mo0.a_2(ko0.a_2(rootScope, ProfileSourceHolder::class, null, { params ->
        ProfileSourceHolder(
            accountService = d00.a_2.d(this, "\$this\$factory", params, "it", AccountService::class.java, null, null) as AccountService
        )
    }, 2)))

    // This definition is registered through a different call from those above. It depends on the
    // use case and all three holders defined in this module, plus ClearReposUseCase.
    n0_2.c(ko0.a_2(rootScope, RestorePendingDeletionProfileDependencies::class, null, { params ->
        RestorePendingDeletionProfileDependencies(
            restorePendingDeletionUseCase = d00.a_2.d(this, "\$this\$factory", params, "it", RestorePendingDeletionUseCase::class.java, null, null) as RestorePendingDeletionUseCase,
            sourceHolder = this.a(null, SourceHolder::class, null) as SourceHolder,
            settingsSourceHolder = this.a(null, SettingsSourceHolder::class, null) as SettingsSourceHolder,
            profileSourceHolder = this.a(null, ProfileSourceHolder::class, null) as ProfileSourceHolder,
            clearReposUseCase = this.a(null, ClearReposUseCase::class, null) as ClearReposUseCase
        )
    }, 2), this)
}
