/*
 * Wraps regions for serialization; when the list field is absent on decode, it becomes an empty
 * list.
 */
package app.region4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.region.repository.model.Regions")
data class Regions(val list: List<Region> = emptyList()) {
    companion object
}
