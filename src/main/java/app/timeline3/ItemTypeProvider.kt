/*
 * Content-type function that gives the same "post" type for every index, after first reading the
 * post at that index, which throws when the index is out of range.
 */
package app.timeline3

import app.moment.PostsViewState
import kotlinx.collections.immutable.ImmutableList

public class ItemTypeProvider(posts: ImmutableList<PostsViewState>) : (Int) -> Any {
    @JvmField val posts: List<PostsViewState> = posts

    public override operator fun invoke(it: Int): Any {
            posts[it]
            return "post"
    }
}
