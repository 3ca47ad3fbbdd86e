/*
 * Serializable list of UserPosts with a nullable next string; the list has no default, so decoding
 * fails without it.
 */
package renrivel.model

import app.entities.UserPosts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.local.renrivel.model.SpecialRowValue")
data class SpecialRowValue (
    val usersPosts: List<UserPosts>,
    val next: String?
)
