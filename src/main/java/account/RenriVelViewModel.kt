/*
 * Exposes whether the user can post and a stream of the current user, and starts the posts
 * delegate's setup when the ViewModel is built. canPostState takes postsDelegate.canPostData, runs
 * its upstream on the IO dispatcher and holds it in viewModelScope with false as the starting
 * value. stateFlow is stateSource.observeUser() passed through as is. The init block then launches
 * postsDelegate.initialize() on the IO dispatcher without waiting for it.
 */
package account

import accountstate.SpecialAccountState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.capture2.CaptureStarter
import app.common.StringProvider
import app.common.util.stateInWhileSubscribed
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareWithUserSender
import app.domain.moderation.ReportPostUseCase
import evraro.app.entities.User
import app.report2.ReportDependencies
import app.feed2.TimelinePostMapper
import app.injection2.DispatcherProvider
import app.report2.ReportOptionsFactory
import app.settings.repository.SettingsRepository
import app.mypost2.CanPostUseCase
import dialogs.DialogQueue
import el.FeedbackManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.AppNavigator
import posting.PostingState
import posting.PostingStatus
import renrivel.RenriVelPostsDelegate
import tracking.Tracker
import userstate.UserStateSource

/**
 * Only parameters marked private val become fields; the others can be read only by property
 * initializers and init blocks while the object is being constructed.
 */
internal class RenriVelViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val analytics: AnalyticsSink,
    deepLinkNavigator: DeepLinkNavigator,
    timelinePostMapper: TimelinePostMapper,
    reportOptionsFactory: ReportOptionsFactory,
    private val postsDelegate: RenriVelPostsDelegate,
    reportDependencies: ReportDependencies,
    private val feedbackManager: FeedbackManager,
    private val navigator: AppNavigator,
    private val stringProvider: StringProvider,
    dialogQueue: DialogQueue,
    private val shareWithUserSender: ShareWithUserSender,
    private val tracker: Tracker,
    captureStarter: CaptureStarter,
    canPostUseCase: CanPostUseCase,
    private val reportPostUseCase: ReportPostUseCase,
    private val stateSource: UserStateSource,
    myUserRepository: MyUserRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Init blocks and property initializers run in declaration order, so this property is
     * initialized before stateFlow is assigned.
     */
    // flowOn moves only the upstream work of canPostData onto the IO dispatcher. The state
    // starts at false.
    val canPostState = postsDelegate.canPostData
        .flowOn(dispatcherProvider.io())
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * This is assigned before the init block, so it is already set when that block
     * starts initialization.
     */
    val stateFlow: Flow<User> = stateSource.observeUser()

    init {
        MutableStateFlow(SpecialAccountState.Loading).asStateFlow()

        lazy { MutableStateFlow(PostingState.Status(PostingStatus.Initial)) }

        // The launch returns at once, so construction finishes before initialize() does, and the
        // job is cancelled with viewModelScope when the ViewModel is cleared. Meanwhile a
        // collector of canPostState can see false before the delegate emits.
        viewModelScope.launch(dispatcherProvider.io()) {
            postsDelegate.initialize()
        }
    }
}
