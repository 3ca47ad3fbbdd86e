/*
 * Koin definition that builds a WalkthroughViewModel from five dependencies, each pulled by type
 * from the scope. The passed parameters are never read.
 */
package app.contact.di

import account2.UserSession
import app.analytics.events.AnalyticsSink
import app.injection2.DispatcherProvider
import app.onboarding.walkthrough.WalkthroughStateMapper
import app.onboarding4.OnboardingEventBus
import walkthrough2.WalkthroughViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactViewModelFactory : (Scope, ParametersHolder) -> WalkthroughViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): WalkthroughViewModel {
        val provider: DispatcherProvider = scope.get()
        val sink: AnalyticsSink = scope.get()
        val bus: OnboardingEventBus = scope.get()
        // UserSession and WalkthroughStateMapper are resolved through the factory bindings that
        // ContactModuleDefinition registers, so each new view model gets newly built instances.
        val session: UserSession = scope.get()
        val mapper: WalkthroughStateMapper = scope.get()
        // Arguments are positional and must follow the constructor's parameter order.
        return WalkthroughViewModel(
            provider,
            sink,
            bus,
            session,
            mapper
        )
    }

}
