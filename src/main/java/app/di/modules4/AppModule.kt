/*
 * Wires the in-app messaging stack into Koin, handing each construction to a definition class.
 * RequestHolder feeds the InAppMessagingRepository, which feeds MessagingInteractor, which in turn
 * feeds both MessagingPresenter and InAppMessagingViewModel. Koin resolves definitions lazily on
 * first get, so the order of declarations here does not matter.
 */
package app.di.modules4

import app.inappmessaging.InAppMessageDisplay
import delegates.NoOpDelegate
import interactor.MessagingInteractor
import io.InAppMessagingRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import presenter.MessagingPresenter
import session2.RequestHolder
import viewmodel.InAppMessagingViewModel

/**
 * Koin registrations built from the definition classes in this package.
 */
val module =
    module {
        single<InAppMessagingRepository>(
            definition =
                InteractorDefinition(),
        )

        // The display component Firebase In-App Messaging hands its messages to.
        single { InAppMessageDisplay(get()) }

        factory<RequestHolder>(
            definition =
                DataSourceDefinition(),
        )

        single<MessagingPresenter>(
            definition =
                PresenterDefinition(),
        )

        // As a factory, every get builds a new interactor, so the presenter and the ViewModel
        // never share one instance.
        factory<MessagingInteractor>(
            definition =
                RepositoryDefinition(),
        )

        viewModel<InAppMessagingViewModel>(
            definition =
                ViewModelDefinition(),
        )

        factory<NoOpDelegate>(
            definition =
                NoOpDefinition(),
        )
    }
