/*
 * Serializable moment with an id, region, and creation and expiration instants, encoded under a
 * fixed serial name.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
@SerialName("evraro.app.entities.Moment")
data class Moment(
    val id: String,
    val creationDate: Instant,
    val expirationDate: Instant,
    val region: String,
)
