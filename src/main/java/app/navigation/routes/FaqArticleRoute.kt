package app.navigation.routes

import android.net.Uri
import app.deeplink2.NavRoute

class FaqArticleRoute(
  val encodedUrl: String,
  val title: String,
  val faqType: FaqRoute.FaqType,
) : NavRoute() {
  /**
   * encodedUrl must already be encoded, as faqArticleRoute does. The title is encoded here.
   */
  override fun getRoute(): String = "faq/article/$encodedUrl?title=${Uri.encode(title)}&faqType=${faqType.path}"
}
