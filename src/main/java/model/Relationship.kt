/*
 * Serializable relationship record that nests CommonFriends and keeps status and friendedAt as raw
 * strings.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null commonFriends means neither a nested count nor a sample is present.
 */
@Serializable
@SerialName("evraro.app.data.user.repository.datasources.remote.api.model.Relationship")
data class Relationship internal constructor(
    val status: String?,
    val commonFriends: CommonFriends?,
    val friendedAt: String?,
)
