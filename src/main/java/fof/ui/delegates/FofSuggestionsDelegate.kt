/*
 * Exposes paged friend suggestions. A ListStore loads pages through loadSuggestions and treats
 * every relationship emission as data that has more pages while a next cursor exists. Its state is
 * mapped to a list state and a refresh flag.
 */
package fof.ui.delegates

import app.analytics.events.AnalyticsSink
import app.common.list.ListResult
import app.common.list.ListStore
import app.common.list.LoadType
import app.common.list.toListState
import app.jalvitix.FriendRepository
import kotlinx.coroutines.flow.map

class FofSuggestionsDelegate(private val repository: FriendRepository, private val analytics: AnalyticsSink) {
  private val store =
    ListStore(
      upstream = repository.relationshipFlow(),
      processInput = { ListResult.Data(data = it.users, hasMore = it.nextCursor != null) },
      loadFunction = repository::loadSuggestions,
    )
  val suggestionsFlow = store.state.map { it.toListState() }
  val refreshFlow = store.state.map { it.loadType == LoadType.Refresh }
}
