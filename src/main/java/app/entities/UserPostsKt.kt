/*
 * Expands a UserPosts entry into a UserWithPost for one chosen post.
 */
package app.entities

fun UserPosts.toUserWithPost(post: Post): UserWithPost = UserWithPost(user, region, momentId, birthday, post)
