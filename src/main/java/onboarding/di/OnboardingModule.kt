package onboarding.di

import app.analytics.events.AnalyticsSink
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.common.StringProvider
import app.logout.LogoutUseCase
import app.logout.ClearReposUseCase
import app.onboarding.phone2.PhoneValidationMessages
import app.onboarding.phone2.ResourceHolder
import app.onboarding.sms.SmsCodeRetriever
import app.phonevalidation.viewmodel.PhoneValidationViewModel
import app.signin.session.SignSession
import dialogs.DialogQueue
import retry.RetryActionFactory
import user.session.UserSession
import onboarding.domain.AuthenticationWithPhoneUseCase as PhoneAuthUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin resolves every get() here only when something is injected, so a missing definition fails at
 * runtime, not at build time.
 */
val module = module {

    viewModel {
        // Each ViewModel instance receives new SignSession, PhoneValidationMessages and
        // ResourceHolder objects, because those three are factories.
        PhoneValidationViewModel(
            dispatchers = get<DispatcherProvider>(),
            verifyCodeUseCase = get<PhoneAuthUseCase>(),
            phoneSession = get<SignSession>(),
            phoneTextMessages = get<PhoneValidationMessages>(),
            resourceProvider = get<ResourceHolder>(),
            eventBus = get<OnboardingEventBus>(),
            analyticsSink = get<AnalyticsSink>(),
            dialogQueue = get<DialogQueue>(),
            retryFactory = get<RetryActionFactory>(),
            clearReposUseCase = get<ClearReposUseCase>(),
            logoutAnalyticsUseCase = get<LogoutUseCase>()
        )
    }

    factory {
        // A factory builds a new SignSession on every get(), so no session state is shared between
        // consumers.
        SignSession(
            userSession = get<UserSession>(),
            smsCodeReceiver = get<SmsCodeRetriever>(),
        )
    }

    factory {
        PhoneValidationMessages(
            stringProvider = get<StringProvider>()
        )
    }

    factory<ResourceHolder> {
        ResourceHolder(
            stringProvider = get<StringProvider>()
        )
    }
}
