/*
 * Lookups over MyPosts in list order. firstPost throws NoSuchElementException on an empty list,
 * and the others return null when nothing matches.
 */
package posts2

import app.entities.MyPost
import app.entities.MyPosts
import kotlinx.datetime.Instant as Timestamp

val MyPosts.firstPost: MyPost
    get() = posts.first()

val MyPosts.firstPinnedPost: MyPost?
    get() = posts.firstOrNull { it.post.isMain }

fun MyPosts.findPostById(id: String): MyPost? =
    posts.firstOrNull { it.post.id == id }

fun MyPosts.findPostByKey(key: Timestamp): MyPost? =
    posts.firstOrNull { it.post.takenAt == key }
