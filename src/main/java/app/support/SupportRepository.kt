/*
 * Suspending contract loading FAQ content: an incident article, categories, and articles or
 * sections by id.
 */
package app.support

import app.common.util.Result
import faq.FaqArticle
import faq.FaqIncidentArticle
import faq2.FaqCategory
import faq3.FaqSection

interface SupportRepository {
    /**
     * Nullable, not wrapped in Result like the other methods.
     */
    suspend fun getIncidentArticle(): FaqIncidentArticle?
    suspend fun getArticles(id: Long): Result<Throwable, List<FaqArticle>>
    suspend fun getCategories(): Result<Throwable, List<FaqCategory>>
    suspend fun getSections(id: Long): Result<Throwable, List<FaqSection>>
}
