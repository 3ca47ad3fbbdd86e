/*
 * Registers Koin definitions for the profile screen's ViewModel and the objects beneath it.
 * Resolving ProfileViewModel pulls in a ProfileUiMapper, which pulls in a FriendsHelper and a
 * TimelineHelper. Because these are factories, every ViewModel gets fresh copies of them, and each
 * helper gets its own DayCounter. RegionIconMapper is the only object here that is shared.
 */
package app.factory

import androidx.lifecycle.SavedStateHandle
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareWithUserSender
import el.FeedbackManager
import app.fof.dates.DayCounter
import app.injection2.DispatcherProvider
import json.JsonConverter
import app.mapper3.RegionIconMapper
import app.mapper3.UserMapper
import app.profile.FriendsHelper
import app.profile.ProfileUiMapper
import app.profile.domain.ProfileUseCase
import app.profile.viewmodel.ProfileViewModel
import app.repository.FriendRepository as RepoFriendRepository
import app.timeline.domain.TimelineHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val factoryModule = module {

    // The SavedStateHandle of the profile route's back stack entry comes in the definition
    // parameters; the rest resolves from the container.
    viewModel {
        val vm: SavedStateHandle = it.get()

        val deepLink: DeepLinkNavigator = get()

        val profileUiMapper: ProfileUiMapper = get()

        val feedback: FeedbackManager = get()

        val dispatcherProvider: DispatcherProvider = get()

        val sink: AnalyticsSink = get()

        val useCase: ProfileUseCase = get()

        val stringProvider: StringProvider = get()

        val shareSender: ShareWithUserSender = get()

        val converter: JsonConverter = get()

        // Arguments are positional, so they must follow ProfileViewModel's parameter order rather
        // than the order resolved above; feedback, for example, goes ninth.
        ProfileViewModel(vm, deepLink, profileUiMapper, dispatcherProvider, sink, useCase,
            stringProvider, shareSender, feedback, converter)

    }

    // A factory builds a new mapper on every resolution.
    factory {
        val stringProvider: StringProvider = get()

        val friendsHelper: FriendsHelper = get()

        val timelineHelper: TimelineHelper = get()

        val converter: JsonConverter = get()

        // A new FriendsHelper and TimelineHelper are built for every mapper, so the two helpers
        // never share a DayCounter instance.
        ProfileUiMapper(stringProvider, friendsHelper, timelineHelper, converter)
    }

    factory {
        val dayCounter: DayCounter = get()

        val stringProvider: StringProvider = get()

        FriendsHelper(stringProvider, dayCounter)
    }

    factory {
        val stringProvider: StringProvider = get()

        val regionIconMapper: RegionIconMapper = get()

        val dayCounter: DayCounter = get()

        TimelineHelper(stringProvider, regionIconMapper, dayCounter)
    }

    // Each resolution builds a fresh use case.
    factory {
        // Named arguments make the order irrelevant, and each get() takes its type from the
        // matching parameter. The explicit get<RepoFriendRepository>() looks up
        // app.repository.FriendRepository, which is a separate binding from
        // app.jalvitix.FriendRepository.
        ProfileUseCase(
            authStore = get(),
            profileStore = get(),
            sessionProvider = get(),
            profileRepo = get<RepoFriendRepository>(),
            friendsFlowSource = get(),
            analytics = get(),
            userRelationsProvider = get(),
            profileUpdates = get(),
            placeholderMapper = get(),
            eventSink = get(),
            screenshotSender = get(),
            contentSource = get(),
            mediaSource = get(),
            cacheStore = get(),
            friendsStore = get(),
            stateSink = get(),
        )
    }

    factory { UserMapper() }

    // The expression is not a constructor call, so this registers an existing object once; every
    // get() then returns that same instance.
    single { RegionIconMapper }

    // The constructor argument is resolved by the type that DayCounter's parameter declares.
    factory { DayCounter(get()) }
}
