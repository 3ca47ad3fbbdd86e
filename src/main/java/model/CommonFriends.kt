/*
 * Carries an optional sample of common friends together with their total count.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total is required, while the sample list may be null.
 */
@Serializable
@SerialName("evraro.app.data.user.repository.datasources.remote.api.model.CommonFriends")
data class CommonFriends internal constructor(
    val sample: List<Sample>?,
    val total: Long,
)
