/*
 * Wires the timeline, discovery, caption-editing and discoverability screens into one Koin module
 * that also loads three other modules. Most types are factories, so each request builds a fresh
 * instance together with its dependencies. A few are singles shared for the container's life, and
 * the view models are kept by their Android owner. Constructor arguments are resolved by type only
 * when a type is requested, so the order of definitions inside the block does not matter. However,
 * every needed type must be defined here or in an included module, or resolution fails at runtime.
 */
package app.di.factories2

import app.common.StringProvider
import app.config.RemoteConfig
import app.discovery.posts.DiscoveryPostUseCase
import app.fof.viewmodel.DiscoveryFofViewModel
import app.discovery.global.DiscoveryGlobalViewModel
import app.report2.ReportDependencies
import e40.DiscoveryGlobalPostsDelegate
import app.mypost2.CanPostUseCase
import app.report2.ReportOptionsFactory
import fof.ui.delegates.DiscoveryFofDelegate
import discovery.FofDiscoveryAvailableUseCase
import friends2.FriendsLabelMapper
import fof.ui.delegates.FofFriendDelegate
import app.di14.BirthdateModule
import app.di21.appModule as reportModule
import di.appModule as useCasesModule
import discoverability.display.ShouldDisplayDiscoverabilityUseCase
import app.discoverability.flow.BonusDiscoverabilityUseCase
import app.discoverability.flow.DiscoverabilityDependencies
import app.discoverability.flow.RealPeopleDiscoverabilityFlow
import app.music4.AnalyticsHolder
import app.music4.SettingsHolder
import app.design.share.ShareWithUserSender
import app.discovery.posts.PostSorter
import app.fof.dates.DayCounter
import app.discovery.posts.UserPostsGrouper
import app.editcaption.params.CaptionViewModel
import app.feed.blur.SustainLookAtPostDelegate
import app.feed2.PostCellMapper
import app.feed2.TimelinePostMapper
import app.feed2.UserPostsCellMapper
import app.mapper3.UserMapper
import app.report.ReportOptionsProvider
import app.settings.repository.SettingsRepository
import screenshot.ScreenshotDetection
import app.timeline.friends.FriendsTimelineViewModel
import app.timeline.friends.TimelineDependencies
import app.timeline.friends.TimelineViewModelDependencies
import app.timeline.music.MusicBannerStatusUseCase
import l40.FriendsTimelinePostUseCase
import app.timeline2.TimelineViewModel
import app.domain.moment.MomentUseCaseDependencies
import app.domain.moment.MomentWindowChecker
import app.domain.session.ObserveSimpleSessionUseCase
import zenlaria.EmptyReactionsSupport
import evraro.app.design.UrlOpener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Exposes the module as one property. Koin's module builder runs the block when the object is
 * first initialized, which registers definitions but creates no instances.
 */
object ModuleHolder {

    val module = module {
        // The included modules load with this one, so their definitions can satisfy the get()
        // calls below. reportModule and useCasesModule are aliases for two separately imported
        // values that are both named appModule and would otherwise clash.
        includes(
            BirthdateModule.module,
            reportModule,
            useCasesModule,
        )

        factory<TimelineViewModel.Dependencies> {
            // Positional: user, friend requests, push store, settings, posts of every feed, my
            // posts, in the constructor's order.
            TimelineViewModel.Dependencies(get(), get(), get(), get(), get(), get())
        }

        // The session state and the current moment's window, read by the timeline.
        factory { ObserveSimpleSessionUseCase(get(), get(), get(), get()) }
        factory { MomentUseCaseDependencies(get(), get(), get()) }
        factory { MomentWindowChecker(get()) }
        // It has no dependencies, yet as a factory each request still gets a new instance.
        factory { EmptyReactionsSupport() }

        // This is registered with factory rather than viewModel, so Koin retains nothing. Each
        // request calls the TimelineViewModelFactory instance, which is built once when this block
        // runs, and returns a new object.
        factory<TimelineViewModel>(
            definition = TimelineViewModelFactory(),
        )

        viewModel<FriendsTimelineViewModel> {
            // The types under this, such as the post use case, discoverability and holders, are
            // all factories in this module. Each new FriendsTimelineViewModel therefore builds
            // that whole tree again. Arguments follow the constructor's order.
            FriendsTimelineViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The discovery tab's friends-of-friends page; arguments follow the constructors' order.
        single { RemoteConfig() }
        factory { DiscoveryPostUseCase(get(), get()) }
        factory { ReportOptionsFactory(get(), get()) }
        factory<CanPostUseCase>(definition = FriendsBannerFactory())
        factory { FofFriendDelegate(get(), get(), get()) }
        factory { FofDiscoveryAvailableUseCase(get(), get(), get()) }
        factory { FriendsLabelMapper(get(), get()) }
        // The fifteen arguments are each resolved by parameter type. Because this is a factory,
        // every object that takes this delegate gets its own copy.
        factory { DiscoveryFofDelegate(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Unlike the factories it draws on, this instance is kept by its ViewModelStore owner and
        // survives configuration changes. Its dependencies are built once, when it is first
        // created.
        viewModel<DiscoveryFofViewModel> {
            DiscoveryFofViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(),
            )
        }
        // Its global page.
        factory { ReportDependencies(get(), get()) }
        factory { DiscoveryGlobalPostsDelegate(get(), get(), get(), get(), get(), get(), get(), get()) }
        // With no type argument, the binding's type is inferred from the constructor's result,
        // DiscoveryGlobalViewModel.
        viewModel { DiscoveryGlobalViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        viewModel<CaptionViewModel> {
            // Arguments follow the constructor's order: the edited post's params, my posts,
            // analytics, the app scope, the cell mapper, strings, dispatchers, analytics, dialogs,
            // settings and the network data source.
            CaptionViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // The binding is keyed by FriendsTimelinePostUseCase, so only lookups of that exact type
        // find it, whatever class TimelineFeedFactory returns.
        factory<FriendsTimelinePostUseCase>(
            definition = TimelineFeedFactory(),
        )

        factory<DiscoverabilityDependencies>(
            definition = MediaUploadFactory(),
        )

        factory<AnalyticsHolder>(
            definition = UserSessionFactory(),
        )

        factory<SettingsHolder>(
            definition = UploadTaskFactory(),
        )

        factory<ShouldDisplayDiscoverabilityUseCase>(
            definition = NotificationFeedFactory(),
        )

        factory<BonusDiscoverabilityUseCase>(
            definition = FriendRequestFactory(),
        )

        factory<RealPeopleDiscoverabilityFlow> {
            // Resolving SettingsRepository into a local first works the same as passing get()
            // inline.
            val settingsRepository = get<SettingsRepository>()
            RealPeopleDiscoverabilityFlow(settingsRepository)
        }

        // The types are named by full package path rather than imported. The lambda passed as the
        // named definition argument behaves the same as the trailing-lambda form used elsewhere.
        factory<app.discoverability.flow.PostCountSource>(
            definition = {
                val postRepository = get<app.repository.MomentRepository>()
                app.discoverability.flow.PostCountSource(postRepository)
            },
        )

        factory<PostCellMapper> {
            val stringProvider = get<StringProvider>()
            PostCellMapper(stringProvider, get())
        }

        factory<TimelinePostMapper> {
            val stringProvider = get<StringProvider>()
            // UserPostsCellMapper comes from CompositeRepositoryFactory below, so each new
            // TimelinePostMapper also gets a fresh cell mapper.
            val cellMapper = get<UserPostsCellMapper>()
            TimelinePostMapper(stringProvider, cellMapper)
        }

        factory<UserPostsCellMapper>(
            definition = CompositeRepositoryFactory(),
        )

        factory<TimelineDependencies> {
            // Positional: the user, my posts, tracking events, settings, the friends feed, the
            // location settings, the upload scheduler, the network monitor and the can-post check, in
            // the constructor's order.
            TimelineDependencies(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        factory<TimelineViewModelDependencies> {
            TimelineViewModelDependencies(get(), get(), get(), get())
        }

        // The nested Music type has its own binding, so any constructor that asks for it by type
        // can resolve it.
        factory { TimelineViewModelDependencies.Music(get(), get()) }
        factory { MusicBannerStatusUseCase(get(), get()) }
        factory { UserPostsGrouper(get()) }
        factory { PostSorter() }
        factory { DayCounter(get()) }
        factory { UserMapper() }
        // androidContext() returns the Context given to Koin at startup and throws if none was
        // given.
        factory { ShareWithUserSender(get(), androidContext(), get()) }
        factory { UrlOpener(androidContext(), get()) }
        // As a single, this is created on the first request. Its three dependencies are resolved
        // at that moment, and the same object is then returned for every later request in this
        // container.
        single { ScreenshotDetection(androidContext(), get(), get(), get()) }

        factory<ReportOptionsProvider>(
            definition = ClientFactory(),
        )

        // The definition comes from a separate factory object, as with the other bindings here.
        // The bound type SustainLookAtPostDelegate is the only key by which it is found.
        factory<SustainLookAtPostDelegate>(
            definition = ContactSyncFactory(),
        )
    }
}
