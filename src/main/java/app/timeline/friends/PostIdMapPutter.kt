/*
 * Stores each owner's current post id in the shared map, replacing earlier ones.
 */
package app.timeline.friends

class PostIdMapPutter(
    private val postIdMap: MutableMap<String, String>
) : (String, String) -> Unit {
    override fun invoke(postOwnerId: String, currentPostId: String) {
        postIdMap[postOwnerId] = currentPostId
    }
}
