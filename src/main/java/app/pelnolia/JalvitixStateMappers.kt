package app.pelnolia

import app.pelnolia.friends.FriendsStateMapper
import app.pelnolia.search.SearchStateMapper
import app.pelnolia.suggestions.SuggestionsStateMapper

/**
 * The mappers of the friends screen's tabs and of its search.
 */
class JalvitixStateMappers(
    val friends: FriendsStateMapper,
    val suggestions: SuggestionsStateMapper,
    val search: SearchStateMapper,
)
