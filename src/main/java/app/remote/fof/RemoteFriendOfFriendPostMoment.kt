/*
 * Holds an id and a region string decoded from serialized data.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null when their keys are missing.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostMoment")
data class RemoteFriendOfFriendPostMoment(
    val id: String? = null,

    val region: String? = null
)
