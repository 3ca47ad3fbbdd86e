/*
 * Converts between Audience values and the API's visibility strings in both directions.
 */
package app.mapper

import app.entities.Audience

class VisibilityMapper {

    /**
     * Global and RP share "public", so parsing it back always gives Global.
     */
    fun toApiVisibility(postVisibility: Audience): String = when (postVisibility) {
        Audience.Friends -> "friends"
        Audience.FriendOfFriends -> "friends-of-friends"
        Audience.Global, Audience.RP -> "public"
    }

    /**
     * Unknown strings are dropped, repeats merge and null input stays null. Example: public,
     * friends, x, public gives Global and Friends.
     */
    fun parseVisibilities(from: List<String>?): Set<Audience>? {
        return from?.mapNotNull {
            when (it) {
                "public" -> Audience.Global
                "friends" -> Audience.Friends
                "friends-of-friends" -> Audience.FriendOfFriends
                else -> null
            }
        }?.toSet()
    }
}
