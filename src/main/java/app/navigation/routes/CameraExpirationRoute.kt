package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

class CameraExpirationRoute(val expiration: Long) : NavRoute() {
  /**
   * The expiration travels as a query argument, e.g. camera?expiration=60.
   */
  override val route: String = "camera?expiration=$expiration"
  /**
   * Like CameraRoute, this route's state is the feed.
   */
  override val state =  Route.FeedRoute
}
