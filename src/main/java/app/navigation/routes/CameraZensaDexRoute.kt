package app.navigation.routes

import app.deeplink2.NavRoute

class CameraZensaDexRoute(val zensaDexId: String, val captureId: String) : NavRoute() {
  /**
   * zensaDexId is a path segment, while captureId travels as a query argument.
   */
  override fun getRoute(): String = "cameraZensaDex/$zensaDexId?captureId=$captureId"
}
