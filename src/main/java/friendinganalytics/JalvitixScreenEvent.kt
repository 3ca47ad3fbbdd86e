package friendinganalytics

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

/**
 * What the friends screen reports: each tab viewed, and the expanded search section.
 */
sealed class JalvitixScreenEvent(
    override val name: String,
    override val params: List<AnalyticsParam> = emptyList(),
) : AnalyticsEvent {
    object FriendsViewed : JalvitixScreenEvent("viewedRelationshipsFriends")
    object SuggestionsViewed : JalvitixScreenEvent("viewedRelationshipsSuggestions")
    object RequestsViewed : JalvitixScreenEvent("viewedRelationshipsReceived")
    object ExpandedSectionViewed : JalvitixScreenEvent("viewedRelationshipsSearch")
}
