/*
 * Holds a decoded location as a latitude and longitude pair of doubles.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither coordinate has a default, so both must appear in the input.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.LocationRemoteModel")
data class LocationRemoteModel(
    val latitude: Double,
    val longitude: Double,
)
