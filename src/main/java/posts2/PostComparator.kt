/*
 * Orders MyPost items ascending by the takenAt value of their wrapped post.
 */
package posts2

import app.entities.MyPost

class PostComparator : Comparator<MyPost> {
    override fun compare(p1: MyPost, p2: MyPost): Int =
        compareValues(p1.post.takenAt, p2.post.takenAt)
}
