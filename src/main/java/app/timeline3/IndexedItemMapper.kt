/*
 * Key function for a lazy list: maps an index to whatever the PostKeyBuilder returns for that
 * index and the post at it, and throws for an index outside posts.
 */
package app.timeline3

import app.moment.PostsViewState
import kotlinx.collections.immutable.ImmutableList

public class IndexedItemMapper(posts: ImmutableList<PostsViewState>, onPostAction: PostKeyBuilder) : (Int) -> Any {
    @JvmField val onPostAction: (Int, PostsViewState) -> Any = onPostAction
    @JvmField val posts: List<PostsViewState> = posts

    public override operator fun invoke(it: Int): Any {
            return onPostAction(it, posts[it])
    }
}
