/*
 * Builds the mutual friends route from userId, so "u1" gives "mutualFriends/u1".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MutualFriendsRoute(
    private val userId: String,
) : NavRoute() {

    override fun getRoute() = "mutualFriends/$userId"
}
