/*
 * For each MyPosts snapshot, forwards the highest visibility of the main post found by userId, or
 * null.
 */
package app.domain.mypost

import app.entities.MyPosts
import kotlinx.coroutines.flow.FlowCollector
import posts2.findPostById

class ObserveMyPostVisibilityCollector<T>(private val upstream: FlowCollector<T>, private val userId: String) :
    FlowCollector<MyPosts?> {

    override suspend fun emit(value: MyPosts?) {
        val mainPost = value?.findPostById(userId)?.post?.takeIf { it.isMain }
        // An empty visibilities list or a missing main post sends null upstream.
        val audience = mainPost?.visibilities?.maxOrNull()
        upstream.emit(audience as T)
    }
}
