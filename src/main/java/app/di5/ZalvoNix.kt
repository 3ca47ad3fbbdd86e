/*
 * Registers the Koin bindings for the username onboarding step: the view model gets a
 * view-model-scoped definition, while its state mapper and use case are factories built anew on
 * each request.
 */
package app.di5

import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.data.myuser.MyUserRepository
import app.injection2.DispatcherProvider
import app.onboarding4.OnboardingEventBus
import app.session2.AccountService
import username.UserNameStateMapper
import app.validation.NameValidator
import onboarding.username.UserNameUseCase
import onboarding.username3.UserNameViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import user.session.UserSession

object ZalvoNix {
  val module: Module = module {
    // Dependencies are resolved by type, so each requested type must be registered in some loaded
    // module.
    viewModel {
      UserNameViewModel(
        get<DispatcherProvider>(),
        get<AnalyticsSink>(),
        get<UserNameStateMapper>(),
        get<OnboardingEventBus>(),
        get<UserNameUseCase>()
      )
    }

    factory { UserNameStateMapper(get<StringProvider>()) }

    factory {
      // NameValidator is passed as is, not resolved from the container.
      UserNameUseCase(
        get<AccountService>(),
        NameValidator,
        get<MyUserRepository>(),
        get<UserSession>(),
        get<AnalyticsSink>()
      )
    }
  }
}
