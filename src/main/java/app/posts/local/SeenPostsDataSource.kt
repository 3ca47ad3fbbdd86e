/*
 * Contract for storing, refreshing and observing the set of seen post ids.
 */
package app.posts.local

import kotlinx.coroutines.flow.Flow

interface SeenPostsDataSource {
    suspend fun refresh()
    suspend fun saveSeenPosts(ids: LinkedHashSet<String>)
    fun observeSeenPosts(): Flow<Set<String>>
}
