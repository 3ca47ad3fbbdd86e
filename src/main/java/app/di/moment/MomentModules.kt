/*
 * Builds the Koin module for moments: singles for the repository, the remote source, the local
 * store and the API; the MomentFeed adapter over the repository; use cases for notifications and
 * moment changes; and the polling managers with their view model. Factories give each lookup a new
 * object, while singles share one instance. Every get() is resolved from the constructor
 * parameter's type when an instance is requested.
 */
package app.di.moment

import app.domain.moment.MomentUseCaseDependencies
import app.domain.moment.MomentWindowChecker
import app.domain.moment.OnMomentChangeActionUseCase
import app.domain.moment.OnMomentChangeDependencies
import app.moments.MomentFeed
import app.polling.MomentPollingManager
import app.polling.PollingManager
import background.NotificationComponents
import evraro.app.polling.PollingViewModel
import notification2.MomentFromNotificationUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import polling.MomentPollingUseCase
import polling.PostsPollingUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object MomentModules {
	val momentModule: Module = module {
		single(definition = MomentFeedRepositoryFactory()).onOptions(SingleOfMomentRegistration)
		single(definition = MomentGatewayFactory()).onOptions(SingleOfMomentApiRegistration)
		single(definition = MomentCacheFactory()).onOptions(SingleOfMomentStoreRegistration)
		single(definition = MomentApiResolver)
		// The explicit type binds the adapter as MomentFeed rather than as MomentFlowAdapter.
		single<MomentFeed>(definition = MomentFeedFactory)
		// A moment announced by a notification, and the moment window the app reacts to.
		factory { MomentFromNotificationUseCase(get(), get()) }
		single { NotificationComponents(get(), get(), get(), get()) }
		factory { MomentWindowChecker(get()) }
		factory { MomentUseCaseDependencies(get(), get(), get()) }
		factory { OnMomentChangeActionUseCase(get(), get(), get(), get(), get()) }
		factory { OnMomentChangeDependencies(get(), get(), get(), get(), get(), get(), get()) }
		// Polling of the moment and of the posts while a screen asks for it.
		factory { MomentPollingUseCase(get(), get(), get()) }
		factory { PostsPollingUseCase(get(), get(), get()) }
		single { MomentPollingManager(get(), get(), get(), get()) }
		single { PollingManager(get(), get(), get(), get()) }
		// viewModel ties PollingViewModel to its owner's ViewModel lifecycle instead of making it
		// a Koin single or factory.
		viewModel { PollingViewModel(get()) }
	}
}
