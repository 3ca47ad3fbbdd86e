/*
 * Camera route with no arguments, reporting FeedRoute as its state.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

class CameraRoute : NavRoute() {
  override fun getRoute(): String = "camera"
  override fun getState(): Route = Route.FeedRoute
}
