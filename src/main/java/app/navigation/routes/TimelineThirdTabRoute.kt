/*
 * Route to the timeline's third tab; the tab name is resolved once, and every getState call
 * returns the same Route.To.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route
import app.social.FriendUtils

object TimelineThirdTabRoute : NavRoute() {
  val path: String = "timeline?tab=${FriendUtils.friendsFeedName(3)}"
  override fun getRoute(): String = path
  val navigationType = Route.To()
  override fun getState(): Route = navigationType
}
