package app.friends.events

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam
import com.google.android.gms.internal.firebase_auth_api.q0_2

/**
 * Events built without params get an empty list.
 */
sealed class FriendsEvent(
    override val name: String,
    override val params: List<AnalyticsParam> = emptyList(),
) : AnalyticsEvent {

    data class GrantAccessContacts(val access: Boolean) :
        FriendsEvent("grantAccessContacts", q0_2.g0(AnalyticsParam("status" , access)))

    /**
     * Param keys differ from field names: onApp is sent as "count", notOnApp as "contactsCount".
     */
    data class FoundFriendsCount( val onApp: Int, val notOnApp: Int ) :
        FriendsEvent("foundFriendsCount", q0_2.h0(arrayOf(
            AnalyticsParam("count", onApp),
            AnalyticsParam("contactsCount", notOnApp)
        )))

    /**
     * The totals go out under the keys addCount and inviteCount.
     */
    data class FindFriendsContinue( val totalFriendAdded: Int, val totalFriendInvited: Int ) :
        FriendsEvent("findFriendsContinue", q0_2.h0(arrayOf(
            AnalyticsParam("addCount", totalFriendAdded),
            AnalyticsParam("inviteCount", totalFriendInvited)
        )))

    object ViewedFindFriends : FriendsEvent("Viewed Find Friends")

    object FindFriendsSkip : FriendsEvent("findFriendsSkip")

    object FindFriendsRetry : FriendsEvent("findFriendsRetry")
}
