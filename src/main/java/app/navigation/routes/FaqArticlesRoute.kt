/*
 * Articles route for one FAQ category; only the title is URI-encoded, while categoryId and the
 * faqType path go in as they are.
 */
package app.navigation.routes

import android.net.Uri
import app.deeplink2.NavRoute

class FaqArticlesRoute(
  val categoryId: Long,
  val title: String,
  val faqType: FaqRoute.FaqType,
) : NavRoute() {
  override fun getRoute(): String = "faq/articles/$categoryId?title=${Uri.encode(title)}&faqType=${faqType.path}"
}
