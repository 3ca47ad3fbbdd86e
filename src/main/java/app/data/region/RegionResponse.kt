/*
 * Serializable region record pairing a code with a name, under a fixed serial name.
 */
package app.data.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.region.datasource.remote.model.RegionResponse")
data class RegionResponse(
    val code: String,
    val name: String,
)
