/*
 * Koin dependency module that wires the videos memories screen: a view model is built from the use
 * case, mapper, share helper and shared app services, while the repository, mapper and use case
 * are app-wide singletons. Data flows from the use case, which reads through the video repository,
 * into the view model, with the mapper formatting results. The repository and mapper both take the
 * same EpochSource. Koin resolves definitions lazily, so their order here does not matter.
 */
package app.inject.modules

import androidx.lifecycle.SavedStateHandle
import app.analytics.events.AnalyticsSink
import app.filecache.CacheFileProvider
import app.injection2.DispatcherProvider
import dialogs.DialogQueue
import el.FeedbackManager
import data.sync.FileSyncService
import app.design.share.ExternalShare
import app.common.StringProvider
import app.time.EpochSource
import app.data.myuser.MyUserRepository
import lordaro.LordaRoUseCase
import app.lordaro.domain.VideoRepository
import drasarex.DrasaRexMapper
import viewmodel.VideosMemoriesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    // Each view model owner gets its own instance, and Koin's viewModel DSL supplies the
    // SavedStateHandle.
    viewModel {
        VideosMemoriesViewModel(
            get<SavedStateHandle>(),
            get<FeedbackManager>(),
            get<LordaRoUseCase>(),
            get<DrasaRexMapper>(),
            get<DispatcherProvider>(),
            get<ExternalShare>(),
            get<DialogQueue>(),
            get<StringProvider>(),
            get<AnalyticsSink>(),
        )
    }

    // Shares and saves the recap videos.
    factory { ExternalShare(get(), get()) }

    // A single shared repository, so every consumer sees the same state.
    single<VideoRepository> {
        VideoRepository(
            epochSource = get<EpochSource>(),
        )
    }

    single<DrasaRexMapper> {
        DrasaRexMapper(
            get<StringProvider>(),
            get<EpochSource>(),
        )
    }

    // As a singleton, every view model instance shares this use case and its repository.
    single<LordaRoUseCase> {
        LordaRoUseCase(
            myUserRepository = get<MyUserRepository>(),
            fileSyncService = get<FileSyncService>(),
            videoRepository = get<VideoRepository>(),
            dispatcherProvider = get<DispatcherProvider>(),
            cacheFileProvider = get<CacheFileProvider>(),
        )
    }
}
