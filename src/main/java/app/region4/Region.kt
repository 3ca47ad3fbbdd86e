/*
 * A serializable region value whose fixed serial name, not its package path, identifies it when
 * encoded.
 */
package app.region4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.region.repository.model.Region")
data class Region(
    val code: String,
    val name: String
) {
    companion object
}
