/*
 * Declares the Koin module that builds the two report view models and the ReasonMapper they use.
 * Each viewModel block resolves its constructor arguments from the Koin graph when a view model is
 * requested. Every listed type, including SavedStateHandle, must therefore be resolvable there, or
 * creation fails at that point.
 */
package app.di21

import androidx.lifecycle.SavedStateHandle
import app.common.StringProvider
import app.domain.moderation.ReportPostUseCase
import app.domain.moderation.ReportProfileUseCase
import app.domain.moderation.ReportRepositoryHolder
import app.deeplink2.DeepLinkNavigator
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.report.post.ReportPostViewModel
import app.report.user.ReasonMapper
import app.report.user.ReportUserViewModel
import app.user.repository.UserRepository
import dialogs.DialogQueue
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    // Koin scopes this to its ViewModelStore owner, so a screen keeps one ReportPostViewModel
    // across configuration changes.
    viewModel {
        ReportPostViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            router = get<DeepLinkNavigator>(),
            dispatchers = get<DispatcherProvider>(),
            errorDialogs = get<FeedbackManager>(),
            dialogManager = get<DialogQueue>(),
            resources = get<StringProvider>(),
            reportUseCase = get<ReportPostUseCase>()
        )
    }

    viewModel {
        // Arguments are passed by name, so reordering the constructor's parameters does not change
        // which dependency each one receives.
        ReportUserViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            router = get<DeepLinkNavigator>(),
            dispatchers = get<DispatcherProvider>(),
            dialogs = get<FeedbackManager>(),
            analytics = get<DialogQueue>(),
            strings = get<StringProvider>(),
            userRepository = get<UserRepository>(),
            reportRepository = get<ReportProfileUseCase>(),
            reportAnalytics = get<ReportRepositoryHolder>(),
            reasonMapper = get<ReasonMapper>(),
        )
    }

    // factory, not single, so each ReportUserViewModel gets its own ReasonMapper rather than
    // sharing one.
    factory { ReasonMapper() }
}
