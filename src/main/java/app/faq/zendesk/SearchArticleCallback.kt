/*
 * Turns the help center's article search response into one suspended result by resuming the
 * coroutine waiting in ZendeskFaqRepository.searchArticles with a FaqIncidentArticle or null.
 * Errors are logged through the repository's logger and resume with null. The repository's
 * htmlStripper turns the article body into description text, and includeOngoing is copied onto the
 * result unchanged.
 */
package app.faq.zendesk

import faq.FaqArticle
import faq.FaqIncidentArticle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.SearchArticle

class SearchArticleCallback(val continuation: Continuation<FaqIncidentArticle?>, val repository: ZendeskFaqRepository, val includeOngoing: Boolean) : ZendeskCallback<List<SearchArticle>>() {
    override fun onError(error: ErrorResponse) {
        repository.logger.log("ZendeskRepository", "getIncidentArticle - failure - ongoing = $includeOngoing", Throwable(error.reason))
        continuation.resume(null)
    }

    override fun onSuccess(results: List<SearchArticle>) {
        if (!results.isEmpty()) {
            // Only the first hit is used, so if it lacks an id, title or URL the result is null
            // even when later hits are complete; an empty list also gives null.
            val searchArticle = results.first()
            val faqArticle =
                searchArticle.article.let {
                    val id = it.id
                    val title = it.title
                    val url = it.htmlUrl
                    if (id == null || title == null || url == null) {
                        null
                    } else {
                        val htmlBody = it.body
                        val description = if (htmlBody == null) {
                            null
                        } else {
                            repository.htmlStripper.stripHtml(htmlBody)
                        }
                        FaqArticle(id, title, description, url)
                    }
                }
            val faqIncidentArticle =
                faqArticle?.let {
                    FaqIncidentArticle(it, includeOngoing)
                }
            continuation.resume(faqIncidentArticle)
        } else {
            continuation.resume(null)
        }
    }
}
