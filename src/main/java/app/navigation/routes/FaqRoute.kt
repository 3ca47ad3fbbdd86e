/*
 * Root FAQ route holding a literal {faqType} placeholder, the FaqType path strings used by the
 * other FAQ routes, and a builder for article routes.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object FaqRoute : NavRoute() {
  enum class FaqType(val path: String) {
    AskQuestion("ask_question"),
    ShareFeedback("share_feedback"),
    ReportProblem("report_problem"),
  }

  val pathTemplate: String = "faq?faqType={faqType}"

  override fun getRoute(): String = pathTemplate

  fun faqArticleRoute(articleUrl: String, articleName: String, faqType: FaqType): FaqArticleRoute {
    // Form encoding turns spaces into + and slashes into %2F, so the article URL stays one path
    // segment.
    val encodedUrl = URLEncoder.encode(articleUrl, StandardCharsets.UTF_8.toString())
    return FaqArticleRoute(
      encodedUrl = encodedUrl,
      title = articleName,
      faqType = faqType
    )
  }
}
