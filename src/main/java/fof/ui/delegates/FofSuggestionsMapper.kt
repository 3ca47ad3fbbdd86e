/*
 * Maps one snapshot of suggestions, added friend ids and pending add ids to the suggestions feed
 * state. An Initial status yields the loading state. Otherwise each suggested user becomes one
 * row, and that row's add button is derived from the two id lists.
 */
package fof.ui.delegates

import app.common.StringProvider
import com.evraro.ft.R
import fof.ui.state.FofFeedState
import fof.ui.state.FOFSuggestionViewState as FofSuggestionViewState
import java.util.Locale

class FofSuggestionsMapper(private val delegate: DiscoveryFofDelegate) {
  fun map(value: Triple<SuggestionsResult, List<String>, List<String>>): Any {
    val suggestions: SuggestionsResult
    val addedFriends: List<String>
    val addFriendLoadingIds: List<String>
    val resources: StringProvider
    suggestions = value.component1()
    addedFriends = value.component2()
    addFriendLoadingIds = value.component3()
    val friendsLabelMapper: AudienceRepository = this.delegate.audienceRepository
    // Every other status yields WithData, even when there are no users, in which case the list is
    // empty.
    if (suggestions.status == LoadStatus.Initial) {
      return FofFeedState.Suggestions.LoadingSuggestions
    }
    resources = friendsLabelMapper.resources
    val pairs = ArrayList<FofSuggestionViewState>()
    for (next in suggestions.users) {
      val contains1 = addFriendLoadingIds.contains(next.uid)
      val contains2 = addedFriends.contains(next.uid)
      // A null mutual count is treated as 0 and is passed both as the plural quantity and as the
      // format argument.
      val intValue = next.mutualFriendsCount ?: 0
      val displayName = next.fullName ?: next.userName
      val mutualFriendsLabel =
          resources.getPluralString(R.plurals.relationship_people_row_mutualFriends, intValue, intValue)
      val user = next.toAvatarInfo()
      val z = !contains2
      val name: Int
      if (contains2) {
        name = R.string.relationship_added
      } else {
        name = R.string.relationship_add
      }
      // The first flag is true while the uid is pending. The second flag is false once the user is
      // added. The label is uppercased with Locale.ROOT so it does not vary with the device
      // locale.
      val addButton = FofSuggestionViewState.Button(
          contains1,
          z,
          resources.get(name).uppercase(Locale.ROOT))
      pairs.add(FofSuggestionViewState(
          displayName,
          mutualFriendsLabel,
          user,
          addButton,
          FofSuggestionViewState.Data(next.uid, next.userName, next.fullName)))
    }
    return FofFeedState.Suggestions.WithData(pairs)
  }
}
