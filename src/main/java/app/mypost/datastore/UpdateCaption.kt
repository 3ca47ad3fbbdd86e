/*
 * Page transform that sets the caption of the first post whose id matches, keeping its place and
 * other fields.
 */
package app.mypost.datastore

import app.entities.Caption
import app.entities.MyPosts

class UpdateCaption(private val postId: String, private val caption: Caption) :
    (MyPosts?) -> MyPosts? {
    override fun invoke(page: MyPosts?): MyPosts? {
        val postList = page?.posts?.toMutableList() ?: mutableListOf()
        val indexOfFirst = postList.indexOfFirst { it.post.id == postId }
        if (indexOfFirst != -1) {
            val post = postList[indexOfFirst]
                .copy(post = postList[indexOfFirst].post.copy(caption = caption))
            // Removing then inserting at the same index keeps the order; a post at index 2 of 5
            // stays at 2.
            postList.removeAt(indexOfFirst)
            postList.add(indexOfFirst, post)
        }
        return page?.withPosts(postList)
    }
}
