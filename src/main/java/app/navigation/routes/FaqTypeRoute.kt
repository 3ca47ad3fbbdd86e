/*
 * FAQ route whose faqType placeholder is filled with the type's path.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class FaqTypeRoute(val faqType: FaqRoute.FaqType) : NavRoute() {
  override fun getRoute(): String = "faq?faqType=${faqType.path}"
}
