/*
 * Serializable holder for three text forms of a location's name, with a fixed serial type name.
 */
package app.location.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.location.model.LocationName")
data class LocationName(
    val precise: String,
    val approximative: String,
    val simpleName: String,
)
