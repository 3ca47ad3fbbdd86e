/*
 * Page transform that swaps in a new Post for the entry with the same id, keeping that entry's
 * other fields such as its upload state.
 */
package app.mypost.datastore

import app.entities.MyPosts
import app.entities.Post

class ReplacePost(private val post: Post) : (MyPosts?) -> MyPosts? {
    override fun invoke(page: MyPosts?): MyPosts? {
        val postList = page?.posts?.toMutableList() ?: mutableListOf()
        val indexOfFirst = postList.indexOfFirst { it.post.id == post.id }
        if (indexOfFirst != -1) {
            val newPost = postList[indexOfFirst]
                .copy(post = post)
            postList.removeAt(indexOfFirst)
            postList.add(
                indexOfFirst,
                newPost
            )
        }
        // A null page stays null; with no match the list is unchanged.
        return page?.withPosts(postList)
    }
}
