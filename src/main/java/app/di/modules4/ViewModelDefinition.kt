/*
 * Builds InAppMessagingViewModel from a MessagingInteractor, a NoOpDelegate and a
 * DeepLinkNavigator, all resolved from the scope.
 */
package app.di.modules4

import app.deeplink2.DeepLinkNavigator
import delegates.NoOpDelegate
import interactor.MessagingInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.InAppMessagingViewModel

/**
 * Builds the [InAppMessagingViewModel] from the scope's [MessagingInteractor],
 * [NoOpDelegate] and [DeepLinkNavigator].
 */
class ViewModelDefinition : Function2<Scope, ParametersHolder, InAppMessagingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): InAppMessagingViewModel {
        // These are factory lookups, so this interactor and delegate are new objects, separate
        // from the presenter's interactor.
        val interactor = scope.get<MessagingInteractor>(null, null)

        val delegate = scope.get<NoOpDelegate>(null, null)

        // AppModule does not register DeepLinkNavigator, so the scope must supply it or this get
        // throws.
        val deepLinks = scope.get<DeepLinkNavigator>(null, null)

        val vm =
            InAppMessagingViewModel(
                interactor,
                delegate,
                deepLinks,
            )

        return vm
    }
}
