package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nn0.h_2

/**
 * The fixed serial name keeps the encoded type name stable if the class moves.
 */
@Serializable
@SerialName("evraro.app.entities.Moment")
data class Moment(
    val id: String,
    val creationDate: h_2,
    val expirationDate: h_2,
    val region: String,
)
