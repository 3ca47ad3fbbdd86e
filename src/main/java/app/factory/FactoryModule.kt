package app.factory

import androidx.lifecycle.f0_2
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.contacts.ContactsRepository
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareWithUserSender
import app.domain.moderation.BlockUserUseCase
import app.domain.moderation.ModerationApiHolder
import app.domain.moderation.ModerationRepositoryHolder
import app.domain.moderation.ReportRepositoryHolder
import app.domain.moderation.UnblockUserUseCase
import el.FeedbackManager
import app.fof.dates.DayCounter
import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider
import json.JsonConverter
import app.mapper3.RegionIconMapper
import app.mapper3.UserMapper
import app.timeline.domain.SeenPostsFetcher
import app.privacy.PrivacyRepository
import app.profile.FriendsHelper
import app.profile.ProfileUiMapper
import app.profile.ReportMapper
import app.profile.domain.ProfileUseCase
import app.profile.viewmodel.ProfileViewModel
import app.domain.moderation.ReportProfileUseCase
import app.repository.FriendRepository as RepoFriendRepository
import app.repository.MomentRepository
import app.review.AppReviewer
import screenshot.ScreenshotDetector
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import app.timeline.domain.TimelineHelper
import app.user.repository.UserRepository
import dialogs.DialogQueue
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val factoryModule = module {

    // Only f0_2 varies per caller; resolving this model without it in parametersOf fails at
    // creation.
    viewModel {
        // Passed in through the definition parameters
        val vm: f0_2 = it.get()

        val deepLink: DeepLinkNavigator = get()

        val profileUiMapper: ProfileUiMapper = get()

        val reportMapper: ReportMapper = get()

        val userMapper: UserMapper = get()

        val feedback: FeedbackManager = get()

        val dispatcherProvider: DispatcherProvider = get()

        val sink: AnalyticsSink = get()

        val useCase: ProfileUseCase = get()

        val screenshotDetector: ScreenshotDetector = get()

        val stringProvider: StringProvider = get()

        val shareSender: ShareWithUserSender = get()

        val appReviewer: AppReviewer = get()

        val syncSource: SyncSource = get()

        val dialogQueue: DialogQueue = get()

        // Arguments are positional and must follow the ProfileViewModel constructor order, not the
        // order resolved above.
        ProfileViewModel(vm, deepLink, profileUiMapper, reportMapper, userMapper,
            feedback, dispatcherProvider, sink, useCase, screenshotDetector, stringProvider,
            shareSender, appReviewer, syncSource, dialogQueue)

    }

    // A factory builds a new mapper on every resolution; StringProvider comes from the call's
    // parameters, not the container.
    factory {
        val stringProvider: StringProvider = it.get()

        val friendsHelper: FriendsHelper = get()

        val timelineHelper: TimelineHelper = get()

        val converter: JsonConverter = get()

        ProfileUiMapper(stringProvider, friendsHelper, timelineHelper, converter)
    }

    factory {
        val stringProvider: StringProvider = it.get()

        ReportMapper(stringProvider)
    }

    // DayCounter is a definition parameter here, whereas TimelineHelper resolves it from the
    // container.
    factory {
        val dayCounter: DayCounter = it.get()

        val stringProvider: StringProvider = get()

        // The constructor takes the provider first, unlike the resolution order above.
        FriendsHelper(stringProvider, dayCounter)
    }

    factory {
        val stringProvider: StringProvider = it.get()

        val regionIconMapper: RegionIconMapper = get()

        val dayCounter: DayCounter = get()

        TimelineHelper(stringProvider, regionIconMapper, dayCounter)
    }

    // Each resolution builds a fresh use case; only UserRepository comes from the caller's
    // parameters.
    factory {
        val userRepo: UserRepository = it.get()

        val myUserRepo: MyUserRepository = get()

        val friendRepo: FriendRepository = get()

        // Aliased import: this is app.repository.FriendRepository, a separate binding from the
        // app.jalvitix one above.
        val friendRepo2: RepoFriendRepository = get()

        val momentRepo: MomentRepository = get()

        val sink: AnalyticsSink = get()

        val settings: SettingsRepository = get()

        val privacyRepository: PrivacyRepository = get()

        val userMapper: UserMapper = get()

        val reportProfileUseCase: ReportProfileUseCase = get()

        val seenPostsFetcher: SeenPostsFetcher = get()

        val moderationRepositoryHolder: ModerationRepositoryHolder = get()

        val reportRepositoryHolder: ReportRepositoryHolder = get()

        val moderationApiHolder: ModerationApiHolder = get()

        val blockUserUseCase: BlockUserUseCase = get()

        val unblockUserUseCase: UnblockUserUseCase = get()

        val contactsRepository: ContactsRepository = get()

        ProfileUseCase(userRepo, myUserRepo, friendRepo, friendRepo2, momentRepo, sink, settings,
            privacyRepository, userMapper, reportProfileUseCase, seenPostsFetcher,
            moderationRepositoryHolder, reportRepositoryHolder, moderationApiHolder,
            blockUserUseCase, unblockUserUseCase, contactsRepository)
    }
}
