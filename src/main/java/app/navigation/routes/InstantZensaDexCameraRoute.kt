/*
 * Builds the instant camera route, whose query always holds analyticsView and captureId and holds
 * post only when postId is set; none of the values are encoded here.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class InstantZensaDexCameraRoute(
  val postId: String?,
  val analyticsView: String,
  val captureId: String,
) : NavRoute() {
  override fun getRoute(): String {
      // A null postId leaves out the post parameter, e.g.
      // cameraInstantZensaDex?analyticsView=a&captureId=c.
      val postParam = postId?.let { "post=$it&" } ?: ""
      val instantZensaDexParams = "analyticsView=$analyticsView&captureId=$captureId"
      return "cameraInstantZensaDex?$postParam$instantZensaDexParams"
    }
}
