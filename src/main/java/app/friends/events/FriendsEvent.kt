/*
 * Defines the analytics events of the find-friends flow. Each subclass fixes its event name and
 * builds its parameter list from its constructor values, and the events without values are
 * singletons with an empty list.
 */
package app.friends.events

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

sealed class FriendsEvent(
    override val name: String,
    override val params: List<AnalyticsParam> = emptyList(),
) : AnalyticsEvent {

    data class GrantAccessContacts(val access: Boolean) :
        FriendsEvent("grantAccessContacts", listOf(AnalyticsParam("status" , access)))

    /**
     * onApp is sent under the key count and notOnApp under contactsCount, so reports show these
     * keys, not the property names.
     */
    data class FoundFriendsCount( val onApp: Int, val notOnApp: Int ) :
        FriendsEvent("foundFriendsCount", listOf(
            AnalyticsParam("count", onApp),
            AnalyticsParam("contactsCount", notOnApp)
        ))

    data class FindFriendsContinue( val totalFriendAdded: Int, val totalFriendInvited: Int ) :
        FriendsEvent("findFriendsContinue", listOf(
            AnalyticsParam("addCount", totalFriendAdded),
            AnalyticsParam("inviteCount", totalFriendInvited)
        ))

    /**
     * Unlike the other names, this one has spaces and title case, and renaming it changes the
     * event that analytics receives.
     */
    object ViewedFindFriends : FriendsEvent("Viewed Find Friends")

    object FindFriendsSkip : FriendsEvent("findFriendsSkip")

    object FindFriendsRetry : FriendsEvent("findFriendsRetry")
}
