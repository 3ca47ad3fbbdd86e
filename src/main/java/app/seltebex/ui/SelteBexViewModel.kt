/*
 * Builds the view state for a list of users that can be unhidden, and handles the screen's
 * actions. A repository feed is combined with a refresh flag and a list of uids whose unhide
 * request is pending, then mapped to either an empty state or a list of rows. Loading starts in
 * init, and loadMore and refresh request further loads. Clicking a row opens a profile, and
 * deleting a row unhides that user while its row shows a loading marker.
 */
package app.seltebex.ui

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.stateInWhileSubscribed
import app.common.util.zip3
import contacts.ContactsRefreshMode
import app.deeplink2.DeepLinkNavigator
import el.FeedbackManager
import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider
import app.ui.model.BasicUserUi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import com.google.android.gms.internal.firebase_auth_api.l7_2
import dagger.hilt.android.lifecycle.HiltViewModel
import seltebex.HiddenUserItemViewState
import seltebex.SelteBexViewState
import javax.inject.Inject
import app.collections.toReadOnlyList
import app.entities2.ProfilePlaceholder
import app.navigation.routes.ProfileEncodedRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SelteBexViewModel @Inject constructor(
    private val repository: FriendRepository,
    private val unhideUser: FeedbackManager,
    val navigator: DeepLinkNavigator,
    private val dispatchers: DispatcherProvider,
    private val analyticsTracker: AnalyticsSink
) : ViewModel() {

    // uids of the users whose unhide request is in progress
    private val users = MutableStateFlow<List<String>>(emptyList())

    /**
     * True only while refresh() waits for a forced reload, and it feeds isRefreshing in the state.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * Also used as the analytics name on profile routes and as the filter in report events.
     */
    private val relationshipFilter = ScreenName.RelationshipsHidden

    /**
     * An empty feed shows EmptyState rather than an empty list. EmptyState is also the value
     * held before the first emission.
     */
    val uiState: StateFlow<SelteBexViewState> = repository.getSelteBexState()
        .zip3(isLoading, users)
        .map { (relationshipFeed, isRefreshing, users) ->
            if (relationshipFeed.users.isEmpty()) SelteBexViewState.EmptyState
            else {
                // Each user gives one row, and the uid serves as both userId and cellId. A row's
                // isLoading is true while its uid is in users.
                SelteBexViewState.WithDatas(
                    items = relationshipFeed.users
                        .map { basicUser ->
                            HiddenUserItemViewState(
                                userId = basicUser.uid,
                                fullName = basicUser.name,
                                userName = basicUser.userName,
                                avatarInfo = l7_2.o(basicUser),
                                isLoading = users.contains(basicUser.uid),
                                cellId = basicUser.uid
                            )
                        }
                        .toReadOnlyList(),
                    isRefreshing = isRefreshing
                )
            }
        }.flowOn(dispatchers.default)
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = SelteBexViewState.EmptyState
        )

    init {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(dispatchers.default) {
            repository.loadSelteBexJob(ContactsRefreshMode.IfEmpty)
        }
        // init runs once per instance, so the open event is tracked once per view model.
        analyticsTracker.track(AnalyticsEvent.ScreenEvents.SelteBexOpened)
    }

    fun loadMore() {
        viewModelScope.launch {
            // Unlike refresh, this leaves isLoading alone, so paging never shows the refresh
            // indicator.
            repository.loadSelteBexJob(ContactsRefreshMode.More)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // isRefreshing stays true for as long as the forced reload call takes.
            isLoading.value = true
            repository.loadSelteBexJob(ContactsRefreshMode.ForceRefresh)
            isLoading.value = false
        }
    }

    fun onSelteBexClicked(profile: ProfilePlaceholder) {
        navigator.navigateRoute(ProfileEncodedRoute(profile, relationshipFilter.analyticsName))
    }

    fun onClickDelete(selection: BasicUserUi) {
        viewModelScope.launch {
            val basicUser = c_2.t(selection)
            analyticsTracker.track(
                AnalyticsEvent.ProfileEvents.ReportEvent(
                    9,
                    relationshipFilter,
                    basicUser.uid
                )
            )

            // Adding the uid before the call marks the row as loading. For example, ["a"] becomes
            // ["a","b"].
            users.update { items -> items + basicUser.uid }

            val result = repository.unHideUser(basicUser)
            // Only a Failure shows an error; any other result passes silently.
            if (result is Failure) {
                unhideUser.displayError(result.error)
            }

            // The uid is removed whatever the result. List minus drops one occurrence, so two
            // quick clicks give ["b","b"], and the row stays loading until both requests finish.
            users.update { items -> items - basicUser.uid }
        }
    }

}
