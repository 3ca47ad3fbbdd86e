/*
 * Declares paged parsing of remote terms and the per-item steps that turn each RemoteTerms into a
 * sort key, a result for an Instant cache key, a model and an entity.
 */
package terms.api

import kotlinx.datetime.Instant

interface TermsApi {
    suspend fun parse(page: Int): Any?
    fun sortKey(element: RemoteTerms): Comparable<*>
    fun resolve(forCacheKey: Instant, element: RemoteTerms): Any?
    fun toModel(item: RemoteTerms): Any?
    fun toEntity(element: RemoteTerms): Any?
}
