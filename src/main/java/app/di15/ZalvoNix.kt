/*
 * Declares the Koin module for onboarding: one event bus singleton, factories for the onboarding
 * args and use cases, the tracking service and device info, and two view models. Each factory
 * class receives the resolving scope and pulls constructor arguments with get(), so every type it
 * asks for needs a definition here or in another loaded module; a missing one makes get() throw
 * when the object is first requested, not at startup. appModule must be loaded into a Koin
 * application that has androidContext set, because TrackingService and the notification helper
 * call androidContext().
 */
package app.di15

import app.onboarding2.OnboardingArgs
import app.onboarding3.OnboardingAuthenticationUseCase
import app.onboarding3.OnboardingFlowUseCase
import app.onboarding3.OnboardingNotificationPermissionSetUseCase
import app.onboarding3.OnboardingOnBirthdateSetUseCase
import app.onboarding3.OnboardingOnLoginDoneUseCase
import app.onboarding3.ShowOnboardingFirstNotificationUseCase
import app.onboarding4.OnboardingEventBus
import app.session2.OnboardingUseCaseImpl
import dorvolor.ui.OnBoardingViewModel
import dorvolor.ui.TrackingService
import app.common.DeviceInfo
import background.NotificationHelper
import firstnotification.FirstNotificationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object ZalvoNix {

    /**
     * module { } runs AppModuleDefinition once on the new Module, when appModule is first
     * initialised.
     */
    val appModule: Module = module { AppModuleDefinition.invoke(this) }

    private object AppModuleDefinition : (Module) -> Unit {

        override fun invoke(module: Module) {
            // One event bus instance shared in the root scope
            val onboardingEventBusFactory = ClockFactory()
            module.single<OnboardingEventBus>(definition = onboardingEventBusFactory)

            val repositoryFactory = RepositoryFactory()
            // Factory scope: each get<OnboardingArgs>() builds a new instance, so callers share no
            // args state.
            module.factory<OnboardingArgs>(definition = repositoryFactory)

            val syncGatewayFactory = SyncGatewayFactory()
            module.factory<OnboardingOnBirthdateSetUseCase>(definition = syncGatewayFactory)

            val syncServiceFactory = SyncServiceFactory()
            module.factory<OnboardingOnLoginDoneUseCase>(definition = syncServiceFactory)

            val profileStoreFactory = ProfileStoreFactory()
            module.factory<OnboardingFlowUseCase>(definition = profileStoreFactory)

            val cacheServiceFactory = CacheServiceFactory()
            module.factory<OnboardingAuthenticationUseCase>(definition = cacheServiceFactory)

            val sessionFactory = SessionFactory()
            module.factory<OnboardingNotificationPermissionSetUseCase>(definition = sessionFactory)

            val accountFactory = AccountFactory()
            module.factory<ShowOnboardingFirstNotificationUseCase>(definition = accountFactory)

            val serviceAssemblyFactory = ServiceAssemblyFactory()
            // factory returns the definition handle that onOptions needs; the AccountService
            // binding therefore also yields a new OnboardingUseCaseImpl per lookup.
            val serviceAssemblyBinding = module.factory<OnboardingUseCaseImpl>(definition = serviceAssemblyFactory)
            // Also bind the implementation to its AccountService interface
            serviceAssemblyBinding.onOptions(TwBindingsFactory)

            // TrackingService's second argument is resolved by type each time a new instance is
            // built.
            module.factory<TrackingService> { TrackingService(androidContext(), get()) }
            module.factory { DeviceInfo() }
            // The test-notification page; its helper carries the app context and deep links.
            module.viewModel { FirstNotificationViewModel(get(), get(), get(), NotificationHelper(androidContext(), get()), get(), get(), get()) }

            val viewModelFactory = ViewModelFactory()
            // viewModel ties OnBoardingViewModel to its owner's ViewModelStore, so repeated
            // lookups from the same owner return the existing instance instead of calling
            // ViewModelFactory again.
            module.viewModel<OnBoardingViewModel>(definition = viewModelFactory)
        }
    }

}
