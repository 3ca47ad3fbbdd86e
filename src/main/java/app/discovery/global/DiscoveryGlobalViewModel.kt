package app.discovery.global

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.DispatcherProvider
import app.common.util.combine5
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import evraro.app.entities.User
import app.feed2.TimelinePostMapper
import app.feed2.TimelinePostMapper.Options
import app.feed2.TimelinePostMapper.Options.WithMusicOption
import app.moment.ReportPostReasonClicked
import app.paging.IdleReason
import app.paging.LoadState
import app.paging.start
import app.settings.flow.BirthdayFeatureUseCase
import app.settings.repository.SettingsRepository
import app.data.myuser.MyUserRepository
import app.design.share.ShareWithUserSender
import app.navigation.routes.CameraRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReportPostRoute
import app.domain.moderation.ReportPostUseCase
import app.report2.ReportOptionsFactory
import app.common.StringProvider
import app.capture2.CaptureStarter
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.action.MenuItem2
import dialogs.DialogQueue
import analytics4.ScreenName

class DiscoveryGlobalViewModel(
    private val dispatchers: DispatcherProvider,
    private val navigator: DeepLinkNavigator,
    private val timelineMapper: TimelinePostMapper,
    private val stringProvider: ReportOptionsFactory,
    private val reactionStore: ReportMapper,
    private val repository: DiscoveryGlobalPostsDelegate,
    private val pager: FeedbackManager,
    private val analytics: StringProvider,
    private val popupController: DialogQueue,
    private val preferences: ShareWithUserSender,
    private val reportRepository: SharedState,
    private val captureStarter: CaptureStarter,
    private val socialGraph: ReportPostUseCase,
    private val lateClickGate: CanPostUseCase,
    myUserRepository: MyUserRepository,
    settingsRepository: SettingsRepository,
    birthdayUseCase: BirthdayFeatureUseCase,
) : ViewModel() {

    /**
     * Starts as false and follows refreshFlow only while something collects it.
     */
    val uiState: StateFlow<Boolean> = repository.refreshFlow.flowOn(dispatchers.background()).stateInWhileSubscribed(viewModelScope, false)

    val postsFlow = myUserRepository.observeUser()

    /**
     * Holds the button chosen by the latest postState mapping, and only that mapping writes it.
     */
    private val discoveryState = MutableStateFlow<MenuItem2>(MenuItem2.Empty)

    val stateFlow = discoveryState.asStateFlow()

    /**
     * Recomputed whenever any of the five sources emits, and subscribers see Idle(Initial) until
     * the first emission. Collecting this flow is also what keeps stateFlow up to date.
     */
    val postState = combine5(
            repository.postsFlow,
            postsFlow,
            settingsRepository.getPreferences(),
            birthdayUseCase.observe(),
            repository.sharedState
        ).map { (postsState: DiscoveryGlobalPostsUIState, user: User, flags: SettingsPreferences, birthdayEnabled: Boolean, smileData: List<String>) ->
            val loosefestEnabled = flags.loosefest

            (if (postsState.isBlurred && loosefestEnabled && user.canPost()) {
                // The loosefest button appears only for a blurred feed when loosefest is on and
                // the user can post.
                MenuItem2.Visible(
                    stringProvider.getString(R.string.loosefest_button)
                ) {
                    navigator.navigateRoute(CameraRoute())
                }
            } else {
                MenuItem2.Empty
            }).also {
                // This is a side effect of the map, so stateFlow keeps its last value while
                // postState has no collectors.
                discoveryState.value = it
            }

            val userName = user.getUserName()

            // There is no music option while the feature is off. Otherwise smileData is passed as
            // the ids of music posts still loading.
            val music = when {
                !postsState.isMusicFeatureEnabled -> null
                else -> WithMusicOption(loadingOpenMusicPostIds = smileData)
            }

            val options = Options(
                publicFeed = true,
                withCaption = false,
                withComments = false,
                useDiscoveryImageLoader = true,
                withMutualFriends = false,
                withDisplayHideUserOption = false,
                dismissFromTheHeader = null,
                withMusic = music
            )
            // The region verify icon needs loosefest off, so it and the loosefest button never
            // come from the same state.
            timelineMapper.mapCells(
                state = postsState.postsListState,
                withRegionVerifyIcon = postsState.isBlurred && !loosefestEnabled,
                userRegion = postsState.currentUserRegion,
                userName,
                options = options,
                screenName = ScreenName.TimelineGlobal,
                darkFest = flags.darkfest,
                loosefest = flags.loosefest,
                birthdayEnabled = birthdayEnabled
            )
        }.flowOn(dispatchers.background()).stateInWhileSubscribed(viewModelScope, LoadState.Idle(IdleReason.Initial))

    init {
        viewModelScope.launch(dispatchers.background()) {
            // Paging starts as soon as the view model exists, on the background dispatcher.
            repository.pager.start()
        }
    }

    fun refresh() {
        viewModelScope.launch(dispatchers.background()) {
            repository.pager.refresh(3)
        }
    }

    /**
     * Unlike start and refresh, this runs on the scope's default dispatcher and returns its Job.
     */
    fun loadMore() = viewModelScope.launch {
        repository.pager.loadMore()
    }

    fun onClickPostLate() {
        viewModelScope.launch {
            // When the gate says no, a popup is queued instead of opening the camera.
            if (lateClickGate.invoke()) {
                navigator.navigateRoute(CameraRoute())
            } else {
                popupController.enqueue(timelineMapper.latePostPopup(), true)
            }
        }
    }

    fun onClickRealMojis(postId: String, postStripUrl: String, displayName: String) {
        viewModelScope.launch {
            val placeHolders = repository.getPostPlaceHolder(
                postId = postId,
                postStripUrl = postStripUrl,
                displayName = displayName
            )

            navigator.navigateRoute(
                ReactionsNavigation.reactionsDirection(
                    postId = postId,
                    origin = ReactionsNavigation.ReactionsOrigin.DiscoveryGlobal,
                    destination = ReactionsNavigation.ReactionsDestination.RealMojis,
                    postPreview = placeHolders
                )
            )
        }
    }

    fun onClickReport(postId: String) {
        viewModelScope.launch {
            // Only the current value is read, so later changes do not affect this click.
            val relationState = reportRepository.observe().first()
            if (relationState.isReportScreenEnabled) {
                navigator.navigateRoute(
                    ReportPostRoute(
                        postId = postId,
                        origin = ScreenName.TimelineGlobalDotMenu.analyticsName()
                    )
                )
            } else {
                // The fallback report options dialog routes a picked reason to
                // onReportReasonClicked.
                popupController.enqueue(stringProvider.createReportOption(postId = postId, {}, ::onReportReasonClicked), true)
            }
        }
    }

    fun onReportReasonClicked(reason: ReportPostReasonClicked) {
        // The report is sent on the background dispatcher, so the dialog callback returns at once.
        viewModelScope.launch(dispatchers.background()) {
            reportRepository.onReportReasonClicked(reason)
        }
    }
}
