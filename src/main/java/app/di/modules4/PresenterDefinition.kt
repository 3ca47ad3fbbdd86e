/*
 * Creates the singleton MessagingPresenter around a MessagingInteractor taken from the scope.
 */
package app.di.modules4

import interactor.MessagingInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presenter.MessagingPresenter

/**
 * Builds the [MessagingPresenter] around the scope's [MessagingInteractor].
 */
class PresenterDefinition : Function2<Scope, ParametersHolder, MessagingPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MessagingPresenter {
        // The interactor is a factory, so this presenter gets its own instance and keeps it for as
        // long as the single lives.
        val interactor = scope.get<MessagingInteractor>(null, null)

        val presenter = MessagingPresenter(interactor)

        return presenter
    }
}
