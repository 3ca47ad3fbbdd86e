/*
 * Builds NotificationPermissionViewModel from five scope lookups. OnboardingEventBus,
 * DispatcherProvider and AccountSession are named explicitly, and the other two types are inferred
 * from the constructor. Because AccountSession is a factory definition, each view model gets a
 * fresh session.
 */
package app.phone2

import app.injection2.DispatcherProvider
import app.notificationpermission.NotificationPermissionViewModel
import app.account.AccountSession
import app.onboarding4.OnboardingEventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneViewModelFactory : (Scope, ParametersHolder) -> NotificationPermissionViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationPermissionViewModel =
        NotificationPermissionViewModel(scope.get(), scope.get<OnboardingEventBus>(), scope.get<DispatcherProvider>(), scope.get<AccountSession>(), scope.get())
}
