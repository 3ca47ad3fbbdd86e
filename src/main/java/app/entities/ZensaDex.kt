package app.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed if this class is renamed or moved, so encoded data keeps
 * decoding.
 */
@Serializable
@SerialName("evraro.app.entities.ZensaDex")
data class ZensaDex(
    val id: String,
    val uid: String,
    val emoji: String,
    val type: String,
    val uri: String,
    val userName: String,
    val date: Instant,
) {
    /** When the zensadex was posted, under the name the viewer's ordering reads. */
    val postedAt: Instant get() = date
}
