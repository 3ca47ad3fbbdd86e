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
import app.report.user.ReportUserState
import app.report.user.ReportUserViewModel
import app.user.repository.UserRepository
import dialogs.DialogQueue
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    // Each view model definition builds a fresh instance for its owner; every other dependency
    // comes from the container.
    viewModel {
        ReportPostViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            navigator = get<DeepLinkNavigator>(),
            dispatchers = get<DispatcherProvider>(),
            feedback = get<FeedbackManager>(),
            queue = get<DialogQueue>(),
            strings = get<StringProvider>(),
            useCase = get<ReportPostUseCase>()
        )
    }

    viewModel {
        ReportUserViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            navigator = get<DeepLinkNavigator>(),
            dispatchers = get<DispatcherProvider>(),
            feedback = get<FeedbackManager>(),
            queue = get<DialogQueue>(),
            strings = get<StringProvider>(),
            userRepository = get<UserRepository>(),
            useCase = get<ReportProfileUseCase>(),
            reportHolder = get<ReportRepositoryHolder>(),
            state = get<ReportUserState>(),
        )
    }

    // factory, not single, so each ReportUserViewModel gets its own ReportUserState rather than
    // sharing one.
    factory { ReportUserState() }
}
