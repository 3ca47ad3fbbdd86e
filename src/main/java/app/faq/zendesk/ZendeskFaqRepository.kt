/*
 * Wraps the Zendesk Support SDK's callback-based help center calls as suspend functions that yield
 * the app's FAQ models. Each method first looks up the help center provider, which gives a Failure
 * (or null for incident lookups) when it is absent, then wraps one SDK request in suspendCoroutine
 * and resumes from the callback. Successful lists are mapped to FaqCategory, FaqSection or
 * FaqArticle, and items missing required fields are dropped; errors are logged and become Failure.
 * The incident lookup runs two label searches through SearchArticleCallback, which reads this
 * repository's htmlStripper and logger.
 */
package app.faq.zendesk

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.support.SupportRepository
import faq.FaqArticle
import faq.FaqIncidentArticle
import faq2.FaqCategory
import faq3.FaqSection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import rum.sdk.Logger2
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.Article
import zendesk.support.Category
import zendesk.support.ListArticleQuery
import zendesk.support.Section
import zendesk.support.Support

class ZendeskFaqRepository(val htmlStripper: HtmlStripper, val logger: Logger2) :
  SupportRepository {
  /**
   * Both label searches start before either is awaited, so they run concurrently on the IO
   * dispatcher and the wait lasts about as long as the slower one.
   */
  override suspend fun getIncidentArticle(): FaqIncidentArticle? = withContext(Dispatchers.IO) {
    val incidentArticleDeferred = async { searchArticles("ongoing-incident", true) }
    val incidentResolvedArticleDeferred = async { searchArticles("resolved-incident", false) }

    val incidentArticle = incidentArticleDeferred.await()
    val incidentResolvedArticle = incidentResolvedArticleDeferred.await()
    // A resolved-incident article wins over an ongoing one: if both searches find articles, the
    // resolved one comes back with includeOngoing false; if only the ongoing search finds one,
    // that one is returned; if neither finds one, the result is null.
    incidentResolvedArticle ?: incidentArticle
  }

  private suspend fun searchArticles(
    labelName: String,
    includeOngoing: Boolean
  ): FaqIncidentArticle? {
    // With no provider this returns null at once, making no request and no log entry, and
    // getIncidentArticle treats that the same as no match.
    val helpCenterProvider = Support.INSTANCE.provider()?.helpCenterProvider() ?: return null
    return suspendCoroutine { continuation ->
      val query = ListArticleQuery()
      query.labelNames = labelName

      helpCenterProvider.listArticles(
        query, SearchArticleCallback(
          continuation,
          this,
          includeOngoing
        )
      )
    }
  }

  override suspend fun getCategories(): Result<Throwable, List<FaqCategory>> {
    val helpCenterProvider =
      Support.INSTANCE.provider()?.helpCenterProvider() ?: return Failure(Throwable("Help center provider not available"))
    return suspendCoroutine { continuation ->
      helpCenterProvider.getCategories(object : ZendeskCallback<List<Category>>() {
        override fun onError(error: ErrorResponse) {
          logger.log(
            "ZendeskRepository",
            "getCategories - failure",
            Throwable(error.reason)
          )
          continuation.resume(Failure(Throwable(error.reason)))
        }

        override fun onSuccess(categories: List<Category>) {
          val faqCategories = categories
            .map { category ->
              val id = category.id
              val name = category.name
              // Categories with a null id or name become null here and are removed by
              // filterNotNull, so the success list can be shorter than the SDK's, or empty; a null
              // description is kept as is.
              if (id == null || name == null) {
                null
              } else {
                FaqCategory(id, name, category.description)
              }
            }
            .filterNotNull()
          continuation.resume(Success(faqCategories))
        }
      })
    }
  }

  override suspend fun getSections(id: Long): Result<Throwable, List<FaqSection>> {
    val helpCenterProvider =
      Support.INSTANCE.provider()?.helpCenterProvider() ?: return Failure(Throwable("Help center provider not available"))
    return suspendCoroutine { continuation ->
      helpCenterProvider.getSections(id, object : ZendeskCallback<List<Section>>() {
        override fun onError(error: ErrorResponse) {
          logger.log("ZendeskRepository", "getSections - failure", Throwable(error.reason))
          continuation.resume(Failure(Throwable(error.reason)))
        }

        override fun onSuccess(sections: List<Section>) {
          val faqSections = sections
            .map { section ->
              val id = section.id
              val name = section.name
              if (id == null || name == null) {
                null
              } else {
                FaqSection(id, name)
              }
            }
            .filterNotNull()
          continuation.resume(Success(faqSections))
        }
      })
    }
  }

  override suspend fun getArticles(id: Long): Result<Throwable, List<FaqArticle>> {
    val helpCenterProvider =
      Support.INSTANCE.provider()?.helpCenterProvider() ?: return Failure(Throwable("Help center provider not available"))

    return suspendCoroutine { continuation ->
      helpCenterProvider.getArticles(id, object : ZendeskCallback<List<Article>>() {
        override fun onError(error: ErrorResponse) {
          logger.log("ZendeskRepository", "getArticles - failure", Throwable(error.reason))
          continuation.resume(Failure(Throwable(error.reason)))
        }

        override fun onSuccess(articles: List<Article>) {
          // Articles whose id, as a string, equals an entry in excludedArticleIds are removed
          // before mapping; a null id turns into the string "null", passes this filter and is then
          // dropped by the null check below.
          val faqArticles = articles.filter { article ->
            !excludedArticleIds.contains(article.id.toString())
          }.map { article ->
            val articleId = article.id
            val articleTitle = article.title
            val articleUrl = article.htmlUrl
            // Same rule as SearchArticleCallback: id, title and URL are required, while a missing
            // body only leaves the description null instead of dropping the article.
            if (articleId == null || articleTitle == null || articleUrl == null) {
              null
            } else {
              val htmlBody = article.body
              val articleDescription = if (htmlBody == null) {
                null
              } else {
                htmlStripper.stripHtml(htmlBody)
              }

              FaqArticle(
                articleId,
                articleTitle,
                articleDescription,
                articleUrl
              )
            }
          }.filterNotNull()
          val articleBodies = faqArticles.map { article -> article.description }
          continuation.resume(Success(faqArticles))
        }
      })
    }
  }

  companion object {
    /**
     * Entries are compared with article.id.toString(), so each must be written as plain decimal
     * digits with no padding or separators to match.
     */
    val excludedArticleIds = listOf("10388180125341", "10388190752669", "10487634621853")
  }
}
