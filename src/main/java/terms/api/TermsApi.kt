package terms.api

import nn0.h_2

interface TermsApi {
    /**
     * parse is the only suspending member; every other member maps one RemoteTerms element
     * synchronously.
     */
    suspend fun parse(page: Int): Any?
    fun sortKey(element: RemoteTerms): Comparable<*>
    fun resolve(forCacheKey: h_2, element: RemoteTerms): Any?
    fun toModel(item: RemoteTerms): Any?
    fun toEntity(element: RemoteTerms): Any?
}
