package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

class CameraRoute : NavRoute() {
  override val route: String= "camera"
  /**
   * The state is the feed, the same as CameraExpirationRoute.
   */
  override val state =  Route.FeedRoute
}
