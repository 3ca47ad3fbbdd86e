/*
 * New-request route whose faqType query argument takes the type's path string.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class NewRequestRoute(val faqType: FaqRoute.FaqType) : NavRoute() {
  override fun getRoute(): String = "request/new?faqType=${faqType.path}"
}
