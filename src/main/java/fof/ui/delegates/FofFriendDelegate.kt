/*
 * Sends a friend request from the friends-of-friends timeline and exposes which ids are pending
 * and which succeeded, so the UI can show progress for each user. Each call logs an analytics
 * event before the request.
 */
package fof.ui.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.jalvitix.FriendRepository
import app.user.repository.UserRepository
import feed.EntryPoint
import feed.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class FofFriendDelegate(
  private val analytics: AnalyticsSink,
  private val friendRepository: FriendRepository,
  private val friendsCache: UserRepository,
) {
  // Ids of users whose friend request is still in flight.
  private val friendsState = MutableStateFlow(emptyList<String>())
  val friends = friendsState.asStateFlow()
  // Ids of users that were added successfully.
  private val suggestionsState = MutableStateFlow(emptyList<String>())
  val suggestions = suggestionsState.asStateFlow()
  /**
   * An id enters the pending list, moves into the added list on success, and leaves the pending
   * list either way. The success payload is dropped and a failure value is passed on unchanged.
   */
  suspend fun addFriend(id: String): Result<LoadState, Unit> {
    analytics.track(
      AnalyticsEvent.ProfileEvents.ReportEvent(
        1,
        page = ScreenName.TimelineFof,
        userId = id,
      ),
    )
    // Lists allow duplicates: two overlapping calls for one id add it twice, and each finishing
    // call removes one copy, so the id stays pending until both finish.
    friendsState.update { it + id }
    val response =
      friendRepository.addFriend(
        uid = id,
        entryPoint = EntryPoint.fofFeed,
      )
    if (response is Success) {
      suggestionsState.update { it + id }
    }
    // Removing the id after the success update means observers can briefly see it in both lists
    // but never in neither.
    friendsState.update { it - id }
    return when (response) {
      is Success -> Success(Unit)
      is Failure -> Failure(response.value)
    }
  }
}
