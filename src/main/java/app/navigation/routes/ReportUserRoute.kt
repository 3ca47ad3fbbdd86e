/*
 * Report-user route placing userId and reason as raw path segments.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class ReportUserRoute(val userId: String, val reason: String) : NavRoute() {
  override fun getRoute(): String = "reportUser/$userId/$reason"
}
