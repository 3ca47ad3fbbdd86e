/*
 * Route to the timeline's first tab; the tab name and the Route.To state are each computed once,
 * when the object is initialized.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route
import app.social.FriendUtils

object TimelineFirstTabRoute : NavRoute() {
  val path: String = "timeline?tab=${FriendUtils.friendsFeedName(1)}"
  override fun getRoute(): String = path
  val navigationType = Route.To()
  override fun getState(): Route = navigationType
}
