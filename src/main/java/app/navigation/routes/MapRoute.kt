/*
 * Builds a map route by appending mapId, so "abc" gives "map/abc".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MapRoute(
    private val mapId: String,
) : NavRoute() {
    override fun getRoute() = "map/$mapId"
}
