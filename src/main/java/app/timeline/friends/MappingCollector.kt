/*
 * Maps each emitted value, cast to MyPosts, to a place name for downstream. The location of the
 * first post is reverse-geocoded through the location settings, and its simple name is emitted. A
 * null value, an empty list, a missing post or a missing location emits null instead.
 */
package app.timeline.friends

import app.entities.MyPosts
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector<T>(
    private val downstream: FlowCollector<String?>,
    private val viewModel: FriendsTimelineViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var postedLocationName: String? = null
        val seenPosts = value as MyPosts?
        if (seenPosts != null) {
            val firstPost = seenPosts.posts.firstOrNull()
            if (firstPost != null) {
                val post = firstPost.post
                if (post != null) {
                    val location = post.location
                    if (location != null) {
                        postedLocationName = this.viewModel.timelineDependencies.locationSettings.reverseGeocode(location)?.simpleName
                    }
                }
            }
        }
        downstream.emit(postedLocationName)
    }
}
