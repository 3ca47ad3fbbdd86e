/*
 * Bundles a user, moment id, region, birthday flag and posts; any missing field decodes as null.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostsRemoteModel(
    val user: UserRemoteModel? = null,
    val momentId: String? = null,
    val region: String? = null,
    val isBirthday: Boolean? = null,
    val posts: List<PostRemoteModel>? = null
)
