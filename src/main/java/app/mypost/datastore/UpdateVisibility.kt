/*
 * Page transform that limits the matching post's audience to the given value alone, leaving every
 * other post as it was.
 */
package app.mypost.datastore

import app.entities.Audience
import app.entities.MyPosts

class UpdateVisibility(private val postId: String, private val visibility: Audience) :
    (MyPosts?) -> MyPosts? {
    override fun invoke(page: MyPosts?): MyPosts? {
        val postList = page?.posts?.toMutableList() ?: mutableListOf()
        val indexOfFirst = postList.indexOfFirst { it.post.id == postId }
        if (indexOfFirst != -1) {
            // Replaces the whole visibilities set, so a post that had two audiences ends up with
            // exactly one.
            val post = postList[indexOfFirst]
                .copy(
                    post = postList[indexOfFirst].post.copy(
                        visibilities = setOf(visibility)
                    )
                )
            postList.removeAt(indexOfFirst)
            postList.add(indexOfFirst, post)
        }
        // A null page stays null; with no matching id the page is rebuilt from an unchanged copy
        // of its posts.
        return page?.withPosts(postList)
    }
}
