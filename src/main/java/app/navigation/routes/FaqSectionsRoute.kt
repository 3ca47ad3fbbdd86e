/*
 * Sections route for one FAQ section; only the title is URI-encoded before it goes into the query.
 */
package app.navigation.routes

import android.net.Uri
import app.deeplink2.NavRoute

class FaqSectionsRoute(
  val sectionId: Long,
  val title: String,
  val faqType: FaqRoute.FaqType,
) : NavRoute() {
  override fun getRoute(): String = "faq/sections/$sectionId?title=${Uri.encode(title)}&faqType=${faqType.path}"
}
