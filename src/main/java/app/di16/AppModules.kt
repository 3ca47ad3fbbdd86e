/*
 * Registers three Koin definitions that wire the memories settings screen together. Koin resolves
 * each get<T>() by type when an instance is requested, so every listed type must be registered in
 * the graph at that point, or creation fails. MemoriesStatesFactory and the MemoriesRepository
 * aliased as TermsViewModelDependencies are factories, which build a new instance on each lookup.
 * Both feed into SettingsMemoriesViewModel.
 */
package app.di16

import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import data.sync.FileSyncService
import dialogs.DialogQueue
import el.FeedbackManager
import memories.MemoriesRepository as TermsViewModelDependencies
import memories3.MemoriesStatesFactory
import memories3.SettingsMemoriesViewModel
import terms.TermsRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {

    val module = module {
        factory { MemoriesStatesFactory(get<StringProvider>()) }

        // The aliased MemoriesRepository is built from a TermsRepository, a FileSyncService and a
        // CoroutineScope taken from the graph.
        factory {
            TermsViewModelDependencies(
                get<TermsRepository>(),
                get<FileSyncService>(),
                get<CoroutineScope>()
            )
        }

        // The viewModel definition ties the instance to its ViewModel owner, so it survives
        // configuration changes instead of being rebuilt like the factories.
        viewModel {
            SettingsMemoriesViewModel(
                get<DispatcherProvider>(),
                get<TermsViewModelDependencies>(),
                get<MemoriesStatesFactory>(),
                get<StringProvider>(),
                get<FeedbackManager>(),
                get<AnalyticsSink>(),
                get<DialogQueue>(),
                get<DeepLinkNavigator>(),
            )
        }
    }
}
