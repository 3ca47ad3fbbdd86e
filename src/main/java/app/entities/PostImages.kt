/*
 * Pairs a back and a front image into one serializable value.
 */
package app.entities

import kotlinx.serialization.Serializable
import app.entities.EvraRoImage as ImageEntity

@Serializable
data class PostImages(
    val backImage: ImageEntity,
    val frontImage: ImageEntity,
)
