/*
 * Route to restore a profile pending deletion, carrying the remaining day count and reporting
 * FeedRoute as its state.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

class RestorePendingDeletionProfileRoute(
  val numberOfDaysRemaining: Long,
) : NavRoute() {
  override fun getRoute(): String = "RestorePendingDeletionProfile?numberOfDaysRemaining=$numberOfDaysRemaining"
  override fun getState(): Route = Route.FeedRoute
}
