/*
 * Report-post route placing postId and userId as raw path segments.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class ReportPostRoute(val postId: String, val userId: String) : NavRoute() {
  override fun getRoute(): String = "reportPost/$postId/$userId"
}
