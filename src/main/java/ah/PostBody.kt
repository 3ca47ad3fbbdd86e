/*
 * Serializable model of a post's request payload, pairing the two camera images with capture time,
 * lateness, audience and retake count; location and music default to null so callers can leave
 * them out.
 */
package ah

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * SerialName pins the serial name apart from the Kotlin package, so moving or renaming the class
 * keeps it.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.api.PostBody")
data class PostBody(
        val frontCamera: Image,
        val backCamera: Image,
        val takenAt: Instant,
        val isLate: Boolean,
        val visibility: List<String>,
        val retakeCounter: Int,
        val location: Location? = null,
        val music: Music? = null
) {

    /**
     * Nullable fields here have no default, so each must still be supplied, even if only as null.
     */
    @Serializable
    @SerialName("evraro.app.data.post.repository.post.datasources.remote.api.PostBody.Music")
    data class Music(
            val isrc: String?,
            val track: String,
            val artist: String,
            val artwork: String,
            val preview: String?,
            val provider: String,
            val visibility: String,
            val providerId: String,
            val openUrl: String?,
            val audioType: String
    ) {
        /**
         * Expected values for visibility, though the field accepts any String.
         */
        companion object {
            const val VISIBILITY_PUBLIC = "public"
            const val VISIBILITY_PRIVATE = "private"
        }
    }
}
