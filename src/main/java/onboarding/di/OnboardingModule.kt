/*
 * Registers Koin definitions for the phone sign-in and contact scan screens: three view models,
 * plus factories for the session, message text, resources and SMS code retriever that the phone
 * validation view model uses. Dependencies are resolved by type when a view model is built, so
 * each requested type must be defined in some loaded module.
 */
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
import app.fennozo.SmsRetriever
import app.onboarding.phone.PhoneViewModel
import app.onboarding.sms.SmsCodeRetrieverRepositoryImpl
import app.util.RegionGroupMapper
import app.contact.data.RepositoryHolder
import app.weltelor.ScanContactViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val module = module {

    viewModel {
        // Arguments are positional, so a reordered constructor needs the same reorder here.
        PhoneValidationViewModel(
            get<DispatcherProvider>(),
            get<PhoneAuthUseCase>(),
            get<SignSession>(),
            get<PhoneValidationMessages>(),
            get<ResourceHolder>(),
            get<OnboardingEventBus>(),
            get<AnalyticsSink>(),
            get<DialogQueue>(),
            get<RetryActionFactory>(),
            get<ClearReposUseCase>(),
            get<LogoutUseCase>()
        )
    }

    factory {
        // factory builds a new SignSession on every request, so each PhoneValidationViewModel
        // holds its own instance.
        SignSession(
            get<UserSession>(),
            get<SmsCodeRetriever>(),
        )
    }

    factory {
        PhoneValidationMessages(
            get<StringProvider>()
        )
    }

    // The explicit type registers this binding under ResourceHolder, the type the validation view
    // model asks for.
    factory<ResourceHolder> {
        ResourceHolder(
            get<StringProvider>()
        )
    }

    // Binds the implementation under the SmsCodeRetriever interface that SignSession requests;
    // androidContext() throws unless Koin was started with an Android context.
    factory<SmsCodeRetriever> { SmsCodeRetrieverRepositoryImpl(SmsRetriever(androidContext())) }

    // The phone number page: its regions come from PhoneNumberRepository, the code request from
    // the phone sign-in use case.
    viewModel {
        // Untyped get() calls resolve from each parameter's type, while RegionGroupMapper is
        // constructed directly rather than through Koin.
        PhoneViewModel(
            get(), get(), get<PhoneAuthUseCase>(), get(),
            PhoneViewModel.Dependencies(RepositoryHolder(get()), RegionGroupMapper(), get(), get()),
            get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // The contact scan page: contacts on the app to add, the others to invite by SMS.
    viewModel {
        // All arguments are inferred from parameter types, so a changed type needs a matching
        // definition.
        ScanContactViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
