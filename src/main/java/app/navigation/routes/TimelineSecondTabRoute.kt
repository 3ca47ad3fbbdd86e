/*
 * Route to the timeline's second tab; its path and its Route.To state are fixed once, when the
 * object is first initialized.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route
import app.social.FriendUtils

object TimelineSecondTabRoute : NavRoute() {
  val path: String = "timeline?tab=${FriendUtils.friendsFeedName(2)}"
  override fun getRoute(): String = path
  val navigationType = Route.To()
  override fun getState(): Route = navigationType
}
