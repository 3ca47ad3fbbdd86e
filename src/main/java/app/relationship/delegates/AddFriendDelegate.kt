/*
 * Sends friend requests. Each request logs an analytics event whose screen comes from its trigger,
 * then marks the user's uid as pending. It then calls the repository with the matching entry point
 * and unmarks the uid once that call returns. Outcomes come back as a Result rather than as
 * exceptions.
 */
package app.relationship.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.BasicUser
import androidx.navigation.fragment.c_2
import app.jalvitix.FriendRepository
import app.ui.model.BasicUserUi
import feed.EntryPoint
import feed.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddFriendDelegate(
    private val repository: FriendRepository,
    private val tracker: AnalyticsSink
) {

    // UIDs of users whose friend request is being sent
    private val pendingFriends = MutableStateFlow<List<String>>(emptyList())
    val pendingFriendsFlow: StateFlow<List<String>> = pendingFriends.asStateFlow()
    /**
     * Returns the same flow as pendingFriendsFlow under a second name.
     */
    val loading: StateFlow<List<String>> get() = pendingFriendsFlow

    /**
     * Drops the users added on an earlier visit from the suggestions and the contacts, so they
     * start from what is still to add.
     */
    suspend fun load() {
        repository.clearPendingChanges()
        repository.clearStoredFriends()
    }

    /** source as the friends screen's handlers pass it: 1 suggestion, 2 search, 3 contact. */
    suspend fun add(user: BasicUserUi, source: Int) =
        addFriend(c_2.t(user), FriendRequestTrigger.values()[source - 1])

    /* ───────────────────────────────
     *  SEND FRIEND REQUEST
     * ─────────────────────────────── */
    suspend fun addFriend(user: BasicUser, source: FriendRequestTrigger): Result<LoadState, Unit> {
        // The trigger picks both the analytics screen and, below, the repository entry point; for
        // example, Search gives RelationshipsSearch and EntryPoint.search.
        val type = when (source) {
            FriendRequestTrigger.Suggestion -> ScreenName.RelationshipsSuggestions
            FriendRequestTrigger.Search -> ScreenName.RelationshipsSearch
            FriendRequestTrigger.Contact -> ScreenName.RelationshipsScanContacts
        }

        val captured: EntryPoint = when (source) {
            FriendRequestTrigger.Suggestion -> EntryPoint.suggestion
            FriendRequestTrigger.Search -> EntryPoint.search
            FriendRequestTrigger.Contact -> EntryPoint.contact
        }

        // Tracked before the request, so the event is logged whether or not the request succeeds.
        tracker.track(
            AnalyticsEvent.ProfileEvents.ReportEvent(
                action = ActionName.like,
                screenName = type,
                objectID = user.uid
            )
        )
        // Two overlapping adds for one uid put it in the list twice, and each finishing call
        // removes one copy.
        pendingFriends.update { it + user.uid }
        // A success's value is dropped to Unit, while a failure keeps its value in a new Failure.
        return when (val result = repository.addFriend(user.uid, captured)) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }.also {
            pendingFriends.update { it - user.uid }
        }
    }
}
