/*
 * Camera route carrying an expiration value as a query argument, reporting FeedRoute as its state.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

class CameraExpirationRoute(val expiration: Long) : NavRoute() {
  override fun getRoute(): String = "camera?expiration=$expiration"
  override fun getState(): Route = Route.FeedRoute
}
