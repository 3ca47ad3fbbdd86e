/*
 * Upload state, either Idle or WithData, which holds users' posts and a nullable next string.
 */
package app.post

import app.entities.UserPosts

sealed interface PostUpload {
    object Idle : PostUpload
    data class WithData(
        val usersPosts: List<UserPosts>,
        val next: String?,
    ) : PostUpload
}
