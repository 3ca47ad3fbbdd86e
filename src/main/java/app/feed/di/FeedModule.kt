/*
 * Builds the Koin module for the reactions feed screen. It pulls in the moment and feed-data
 * modules and registers ReactionsViewModel, its UseCases holder, two tracking and observing use
 * cases, the screen mapper and a flow built from BirthdayFeatureUseCase. Every constructor
 * argument is a bare get(), which Koin resolves from the type of the matching parameter.
 */
package app.feed.di

import app.di.moment.MomentModules
import app.feed.data.FeedDataModule
import reactions.ui.ReactionsScreenMapper
import app.reactions.viewmodel.ReactionsViewModel
import app.timeline.TrackReactionsEventsUseCase
import app.timeline.flow.ObserveScreenshotEvent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object FeedModule {

    val module = module {
        // Loading this module also loads both included modules, so definitions from them can be
        // resolved by the get() calls below.
        includes(MomentModules.momentModule, FeedDataModule.module)

        // The number of get() calls must equal the constructor's parameter count, while their
        // order does not matter. A parameter type with no definition makes resolution fail only
        // when the view model is first created.
        viewModel {
            ReactionsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // The birthday feature flag that ReactionsViewModel reads.
        factory { get<app.settings.flow.BirthdayFeatureUseCase>().observe() }

        // factory makes a new UseCases on each resolution instead of sharing one instance.
        factory {
            ReactionsViewModel.UseCases(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory { TrackReactionsEventsUseCase(get(), get()) }
        factory { ObserveScreenshotEvent(get(), get()) }

        factory {
            ReactionsScreenMapper(
                get(),
                get(),
                get(),
            )
        }
    }
}
