package app.navigation.routes

import app.deeplink2.NavRoute

class FaqArticleRoute(
  val encodedUrl: String,
  val title: String,
  val faqType: FaqRoute.FaqType,
) : NavRoute() {
  /**
   * encodedUrl must already be encoded, as faqArticleRoute does. The title is inserted unchanged.
   */
  override fun getRoute(): String = "faq/article/$encodedUrl?title=$title&faqType=${faqType.path}"
}
