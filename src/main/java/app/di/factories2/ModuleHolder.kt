package app.di.factories2

import app.analytics.events.AnalyticsSink
import app.auth.AuthRepository
import app.auth.datasource.DataSourceHolder
import app.capture2.CaptureStarter
import app.common.StringProvider
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareWithUserSender
import app.di14.BirthdateModule
import app.di21.appModule as reportModule
import di.appModule as useCasesModule
import discoverability.display.ShouldDisplayDiscoverabilityUseCase
import app.discoverability.flow.BonusDiscoverabilityUseCase
import app.discoverability.flow.DiscoverabilityDependencies
import app.discoverability.flow.RealPeopleDiscoverabilityFlow
import app.music4.AnalyticsHolder
import app.music4.SettingsHolder
import app.discoverability.usecase.DiscoverabilityAnalyticsUseCase
import app.discoverability.usecase.DiscoverabilityPresenceUseCase
import app.timeline.friends.DiscoverabilityUseCases
import app.domain.moderation.ReportPostUseCase
import app.editcaption.params.CaptionViewModel
import app.editcaption.params.EditCaptionParams
import app.feed.blur.SustainLookAtPostDelegate
import app.feed.cell.PostCellConfig
import app.feed2.PostCellMapper
import app.feed2.PostMediaMapper
import app.feed2.TimelinePostMapper
import el.FeedbackManager
import app.jalvitix.FriendRepository
import app.friends.requests.FriendRequestsSource
import app.injection2.DispatcherProvider
import app.mapper3.UserMapperKt
import app.media.MediaSource
import app.music3.GetOpenMusicUrlUseCase
import app.notification.PushLocalDataSource
import app.report.ReportOptionsProvider
import app.repository.MomentRepository
import app.repository.OnboardingRepository
import screenshot.ScreenshotDetector
import wrapper.lambda.SectionPair
import app.session.SessionProvider
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import app.timeline.domain.HandlePostHasBeenSeenUseCase
import app.timeline.domain.SeenPostsFetcher
import app.timeline.domain.SeenRepositoryHolder
import app.timeline.domain.TimelineSourceHolder
import app.timeline.friends.FriendsTimelineViewModel
import app.timeline.friends.TimelineDependencies
import app.timeline.friends.TimelineViewModelDependencies
import app.timeline.header.TimelineHeaderMapper
import l40.FriendsTimelinePostUseCase
import app.timeline2.TimelineViewModel
import app.domain.moment.MomentUseCaseDependencies
import app.domain.moment.MomentWindowChecker
import app.domain.session.ObserveSimpleSessionUseCase
import zenlaria.EmptyReactionsSupport
import dialogs.DialogQueue
import evraro.app.design.UrlOpener2
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import util.UploadInfos

/**
 * Kotlin initialises this object once, on first access, so every caller shares the same module
 * instance.
 */
object ModuleHolder {

    /**
     * Definitions in this block are resolved only when something calls get for their type.
     * Declaring them here builds no objects.
     */
    val module = module {
        // Loading this module also loads these. A type that is resolved below but not defined in
        // this block has to come from one of them. A type with no definition anywhere fails when
        // get runs, not when the module is loaded.
        includes(
            BirthdateModule.module,
            reportModule,
            useCasesModule,
        )

        // A factory runs its definition on every resolution, so each caller gets a new
        // Dependencies object.
        factory<TimelineViewModel.Dependencies> {
            // Positional: user, friend requests, push store, settings, posts of every feed, my
            // posts, in the constructor's order.
            TimelineViewModel.Dependencies(get(), get(), get(), get(), get(), get())
        }

        // The session state and the current moment's window, read by the timeline.
        factory { ObserveSimpleSessionUseCase(get(), get(), get(), get()) }
        factory { MomentUseCaseDependencies(get(), get(), get()) }
        factory { MomentWindowChecker(get()) }
        factory { EmptyReactionsSupport() }

        // This is registered with factory, not viewModel, so each resolution builds a new
        // TimelineViewModel. Unlike the viewModel entries below, it is not kept in a
        // ViewModelStore.
        factory<TimelineViewModel>(
            definition = TimelineViewModelFactory(),
        )

        // viewModel keeps one instance per ViewModelStoreOwner. These get calls run once per
        // owner, and the objects they resolve live as long as that ViewModel, across configuration
        // changes.
        viewModel<FriendsTimelineViewModel> {
            // The types under this, such as the post use case, discoverability and holders, are
            // all factories in this module. Each new FriendsTimelineViewModel therefore builds
            // that whole tree again. Arguments follow the constructor's order.
            FriendsTimelineViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        viewModel<CaptionViewModel> {
            // Arguments follow the constructor's order: the edited post's params, my posts,
            // analytics, the app scope, the cell mapper, strings, dispatchers, analytics, dialogs,
            // settings and the network data source.
            CaptionViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // Consumers resolve each of these entries by its type parameter. The definition object's
        // class name plays no part in the lookup.
        factory<SectionPair>(
            definition = ProfileCardFactory(),
        )

        factory<FriendsTimelinePostUseCase>(
            definition = TimelineFeedFactory(),
        )

        factory<DiscoverabilityPresenceUseCase>(
            definition = PresenceFactory(),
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

        factory<DiscoverabilityDependencies> {
            val authRepository = get<AuthRepository>()
            val settingsRepository = get<SettingsRepository>()
            val analyticsHolder = get<AnalyticsHolder>()
            // These arguments are positional, so they must follow the constructor's parameter
            // order. AnalyticsHolder is a factory, so every call builds a new one.
            DiscoverabilityDependencies(authRepository, settingsRepository, analyticsHolder)
        }

        factory<RealPeopleDiscoverabilityFlow> {
            val settingsRepository = get<SettingsRepository>()
            RealPeopleDiscoverabilityFlow(settingsRepository)
        }

        // These fully qualified names refer to the same MomentRepository type imported above. The
        // lookup therefore resolves the same binding as the other get<MomentRepository>() calls.
        factory<app.discoverability.flow.PostCountSource>(
            definition = {
                val postRepository = get<app.repository.MomentRepository>()
                app.discoverability.flow.PostCountSource(postRepository)
            },
        )

        // The three definitions from here on pass settings and then analytics positionally, so
        // each constructor must take them in that order.
        factory<DiscoverabilityAnalyticsUseCase>(
            definition = {
                val settings = get<SettingsRepository>()
                val analytics = get<AnalyticsSink>()
                DiscoverabilityAnalyticsUseCase(settings, analytics)
            },
        )

        factory<DiscoverabilityPresenceUseCase>(
            definition = {
                val settings = get<SettingsRepository>()
                val analytics = get<AnalyticsSink>()
                DiscoverabilityPresenceUseCase(settings, analytics)
            },
        )

        factory<DiscoverabilityUseCases>(
            definition = {
                val settings = get<SettingsRepository>()
                val analytics = get<AnalyticsSink>()
                DiscoverabilityUseCases(settings, analytics)
            },
        )

        // As a factory, this gives FriendsTimelineViewModel and CaptionViewModel separate
        // PostCellMapper instances.
        factory<PostCellMapper> {
            val stringProvider = get<StringProvider>()
            val postCellConfig = get<PostCellConfig>()
            PostCellMapper(stringProvider, postCellConfig)
        }

        factory<TimelinePostMapper> {
            val stringProvider = get<StringProvider>()
            val postMediaMapper = get<PostMediaMapper>()
            TimelinePostMapper(stringProvider, postMediaMapper)
        }

        factory<TimelineDependencies> {
            val profileSource = get<MyUserRepository>()
            val momentRepository = get<MomentRepository>()
            val syncSource = get<SyncSource>()
            val settingsRepository = get<SettingsRepository>()
            val onboardingRepository = get<OnboardingRepository>()
            val mediaSource = get<MediaSource>()
            val uploadInfos = get<UploadInfos>()
            // These arguments are positional. The first six match TimelineViewModel.Dependencies
            // in type except that MomentRepository and SyncSource take the places of
            // FriendRepository and PushLocalDataSource. UploadInfos is added last.
            TimelineDependencies(
                profileSource,
                momentRepository,
                syncSource,
                settingsRepository,
                onboardingRepository,
                mediaSource,
                uploadInfos,
            )
        }

        factory<TimelineViewModelDependencies> {
            val postUseCase = get<FriendsTimelinePostUseCase>()
            val discoverability = get<TimelineViewModelDependencies.Discoverability>()
            val holders = get<TimelineViewModelDependencies.Holders>()
            val reportPostUseCase = get<ReportPostUseCase>()
            val getOpenMusicUrlUseCase = get<GetOpenMusicUrlUseCase>()
            val headerMapper = get<TimelineHeaderMapper>()
            val timelineSourceHolder = get<TimelineSourceHolder>()
            val dataSourceHolder = get<DataSourceHolder>()
            val handlePostHasBeenSeenUseCase = get<HandlePostHasBeenSeenUseCase>()
            val seenRepositoryHolder = get<SeenRepositoryHolder>()
            val seenPostsFetcher = get<SeenPostsFetcher>()
            // These eleven arguments are positional and must follow the constructor's parameter
            // order. If two parameters ever share a type, a swap between them would still compile.
            TimelineViewModelDependencies(
                postUseCase,
                discoverability,
                holders,
                reportPostUseCase,
                getOpenMusicUrlUseCase,
                headerMapper,
                timelineSourceHolder,
                dataSourceHolder,
                handlePostHasBeenSeenUseCase,
                seenRepositoryHolder,
                seenPostsFetcher,
            )
        }

        // Holders and Discoverability are bound as their own types, so they can be built and
        // replaced apart from TimelineViewModelDependencies.
        factory<TimelineViewModelDependencies.Holders> {
            val analyticsHolder = get<AnalyticsHolder>()
            val settingsHolder = get<SettingsHolder>()
            val friendRequestsSource = get<FriendRequestsSource>()
            TimelineViewModelDependencies.Holders(analyticsHolder, settingsHolder, friendRequestsSource)
        }

        factory<TimelineViewModelDependencies.Discoverability> {
            val shouldDisplayUseCase = get<ShouldDisplayDiscoverabilityUseCase>()
            val presenceUseCase = get<DiscoverabilityPresenceUseCase>()
            val analyticsUseCase = get<DiscoverabilityAnalyticsUseCase>()
            val useCases = get<DiscoverabilityUseCases>()
            // The order here is shouldDisplay, presence, analytics, then the grouped use cases. It
            // must match the Discoverability constructor.
            TimelineViewModelDependencies.Discoverability(
                shouldDisplayUseCase,
                presenceUseCase,
                analyticsUseCase,
                useCases,
            )
        }

        factory<TimelineHeaderMapper>(
            definition = TimelineHeaderMapperFactory(),
        )

        factory<ReportOptionsProvider>(
            definition = ReportOptionsProviderFactory(),
        )

        factory<PostMediaMapper>(
            definition = PostMediaMapperFactory(),
        )

        // The definition runs on every resolution, so this delegate is not shared through the
        // graph. Each FriendsTimelineViewModel resolves its own.
        factory<SustainLookAtPostDelegate>(
            definition = ClientFactory(),
        )
    }
}
