/*
 * Supplies the fixed route "firstNotification", and getState always reports Route.SearchRoute.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

object FirstNotificationRoute : NavRoute() {

    private const val path = "firstNotification"

    val analyticsView = Route.SearchRoute

    override fun getRoute() = path

    override fun getState(): Route = analyticsView
}
