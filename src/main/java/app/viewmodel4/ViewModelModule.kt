/*
 * Registers a Koin ViewModel definition for SelteBexViewModel. Each of its five dependencies is
 * resolved from the container when the ViewModel is created, and none comes from definition
 * parameters.
 */
package app.viewmodel4

import app.analytics.events.AnalyticsSink
import app.deeplink2.DeepLinkNavigator
import el.FeedbackManager
import app.jalvitix.FriendRepository
import app.seltebex.ui.SelteBexViewModel
import app.injection2.DispatcherProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        // This is app.jalvitix.FriendRepository, a different type from the repository that
        // ProfileUseCase receives.
        val repo: FriendRepository = get()

        val feedback: FeedbackManager = get()

        val navigator: DeepLinkNavigator = get()

        val dispatcherProvider: DispatcherProvider = get()

        val sink: AnalyticsSink = get()

        SelteBexViewModel(repo, feedback, navigator, dispatcherProvider, sink)
    }
}
