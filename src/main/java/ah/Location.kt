/*
 * Serializable longitude and latitude pair, encoded under a serial name distinct from its package.
 */
package ah

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.api.Location")
data class Location(
    val longitude: Double,
    val latitude: Double
)
