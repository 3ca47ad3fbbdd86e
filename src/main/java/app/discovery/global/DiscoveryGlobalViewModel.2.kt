package app.discovery.global

import analytics4.ScreenName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture2.CaptureStarter
import app.design.share.ShareType
import app.feed.blur.FeedClickEvent
import app.feed.blur.FeedClickEvent.*
import app.mapper3.toUserModel
import app.moment.FriendRequestState
import app.moment.ReportPostReasonClicked
import app.navigation.routes.MapRoute
import app.navigation.routes.ProfileEncodedRoute
import com.evraro.ft.R
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
@ContributesViewModel(AppComponent::class)
class DiscoveryGlobalViewModel @AssistedInject constructor(
    private val dispatchers: DispatcherProvider,
    private val navigator: Navigator,
    private val dataSource: DiscoveryGlobalDataSource,
    private val analytics: Analytics,
    private val repository: GlobalTimelineRepository,
    private val captureStarter: CaptureStarter,
    private val preferences: SharePreferences,
    private val pager: ToastPrompter,
    private val reportPostUseCase: ReportPostUseCase
) : ViewModel() {

    @Suppress("ReturnCount")
    fun onPostAction(action: FeedClickEvent) {
        viewModelScope.launch {
            // The when is used as an expression and has no else branch, so it compiles only while
            // every FeedClickEvent case is listed. A new event type must get its own branch, even
            // an empty one.
            when (action) {
                is OnClickLike -> {}

                is OnDismissRequest -> viewModelScope.launch(dispatchers.io) { dataSource.onDismissRequest() }

                is OnClickProfile -> {
                    val profile = action.user.toUserModel()
                    // The event origin decides which screen name the profile route is opened with.
                    // A visible friend request maps to the global timeline and a hidden one to its
                    // dot menu.
                    val screenName = when (action.eventOrigin) {
                        FriendRequestState.Visible -> ScreenName.TimelineGlobal.analyticsName()
                        FriendRequestState.Hidden -> ScreenName.TimelineGlobalDotMenu.analyticsName()
                    }
                    navigator + ProfileEncodedRoute(profile, screenName)
                }

                is OnClickRealMojis -> viewModelScope.launch(dispatchers.io) {
                    // Data-source calls run in their own child coroutines on the IO dispatcher, so
                    // the outer coroutine does not wait for them. They are cancelled along with
                    // viewModelScope.
                    dataSource.getRealMojis(action.postId, action.userName, action.userId)
                }

                is OnClickReport -> viewModelScope.launch(dispatchers.io) {
                    dataSource.onReportClicked(action.postId)
                }

                is OnClickSendInstantZensaDex -> captureStarter.startResourceCapture(action.postId, ScreenName.TimelineGlobal)

                is OnClickComment -> {}

                is OnMutualFriendsClicked -> {}

                is OnOpenMusicClicked -> repository.openMusicDeeplink(action.postId)

                is OnClickHideUser -> {}

                is OnClickShareUser -> preferences.showPreferences(
                    action.userName,
                    ScreenName.TimelineGlobalDotMenu,
                    ShareType.Named.Default
                )

                is OnClickLocation -> navigator + MapRoute(action.postId)

                is OnClickPostGridView -> {}
            }.toEmpty()
        }
    }

    fun onReportReasonClicked(reportInfo: ReportPostReasonClicked) {
        viewModelScope.launch {
            // A failed report shows the error. A successful one shows the localized confirmation
            // as a toast.
            reportPostUseCase(reportInfo.postId, reportInfo.reason, reportInfo.comment, ScreenName.TimelineGlobalDotMenu).fold(
                { error -> pager.displayError(error) },
                { analytics.get(R.string.timeline_report_evraro_confirmation).let(pager::showToast) },
            )
        }
    }

}
