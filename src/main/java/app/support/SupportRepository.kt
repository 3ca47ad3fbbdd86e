package app.support

import app.common.util.Result
import faq.FaqArticle
import faq.FaqIncidentArticle
import faq2.FaqCategory
import faq3.FaqSection

/**
 * Only getSettings returns its value directly; the other calls wrap theirs in a Result.
 */
interface SupportRepository {
    suspend fun getSettings(): FaqIncidentArticle
    suspend fun getFaqs(id: Long): Result<Throwable, List<FaqArticle>>
    suspend fun getArticles(): Result<Throwable, List<FaqCategory>>
    suspend fun getMessages(id: Long): Result<Throwable, List<FaqSection>>
}
