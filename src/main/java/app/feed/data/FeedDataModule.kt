/*
 * Tells Koin how to build the reactions screen's repository, its comment, post and visibility use
 * cases, the download helpers, the image drawer and the clipboard. Every entry is a factory, so
 * each injection builds a new instance. Each get() is filled from another definition whose type
 * matches that constructor parameter. Koin resolves it when the object is requested, not when the
 * module loads, so a missing dependency only fails at that point.
 */
package app.feed.data

import app.image.ImageLoader
import app.image.ImageLoaders
import app.image.CompositeImageDrawer
import app.image.DrawerDependencies
import app.callback.Clipboard
import app.download.DownloadPostUseCase
import app.download.settings.DownloadSettingsProvider
import app.reactions.flow.ReactionsClearPostNotificationsUseCase
import app.reactions.flow.ReactionsPostUseCaseImpl
import app.reactions.flow.ReactionsRepository
import app.reactions.observe.ObserveReactionsFromPostIdUseCase
import app.timeline.comment.DeletePostCommentByIdUseCase
import app.timeline.comment.GetPostCommentByIdUseCase
import app.timeline.comment.ReactionsPostSendCommentUseCase
import app.timeline.reactions2.ObservePostAvailableVisibilitiesUseCase
import app.timeline.reactions2.ReactionsPostsUseCase
import app.visibility.ActivateFofTermsUseCase
import app.visibility.ChangeMyPostVisibilityUseCase
import app.visibility.ObserveMyPostVisibilityUseCase
import app.domain.mypost.ComputeShouldDisplayDialogOnChangeMyPostVisibilityUseCase as ShouldDisplayDialogOnChangeMyPostVisibilityUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The data side of the reactions screen: its repository, the comment and post use cases behind
 * it, and the download/clipboard helpers.
 */
object FeedDataModule {

    val module = module {
        // Bound under the ReactionsRepository interface, so injecting the interface yields a fresh
        // ReactionsPostUseCaseImpl. Asking for the implementation class itself finds no definition
        // in this module.
        factory<ReactionsRepository> { ReactionsPostUseCaseImpl(get(), get(), get(), get(), get(), get(), get()) }
        factory { ReactionsPostSendCommentUseCase(get(), get(), get(), get(), get(), get()) }
        factory { DeletePostCommentByIdUseCase(get(), get(), get()) }
        factory { GetPostCommentByIdUseCase(get(), get()) }
        factory { ReactionsPostsUseCase(get(), get(), get()) }
        factory { ObserveReactionsFromPostIdUseCase(get()) }
        factory { ReactionsClearPostNotificationsUseCase(get(), get()) }
        factory { ObservePostAvailableVisibilitiesUseCase(get(), get()) }
        factory { ObserveMyPostVisibilityUseCase(get()) }
        factory { ShouldDisplayDialogOnChangeMyPostVisibilityUseCase(get()) }
        factory { ChangeMyPostVisibilityUseCase(get()) }
        factory { ActivateFofTermsUseCase(get()) }
        factory { DownloadPostUseCase(get(), get()) }
        factory { CompositeImageDrawer(DrawerDependencies(get(), get())) }
        // The ImageLoader is not built here: it is taken from whatever ImageLoaders definition
        // Koin holds, through getImageLoader.
        factory<ImageLoader> { get<ImageLoaders>().getImageLoader() }
        factory { DownloadSettingsProvider() }
        // androidContext() reads the Context given to Koin at start-up and throws if none was set.
        factory { Clipboard(androidContext()) }
    }
}
