/*
 * Models the playing item decoded with kotlinx.serialization. Every property is nullable with a
 * null default, so absent keys decode as null. preview_url and audio_preview_url fill separate
 * fields.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if the Kotlin class moves to another package.
 */
@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.SpotifyCurrentPlayingTrack")
data class SpotifyCurrentPlayingTrack(
    val artists: List<SpotifyArtist>? = null,
    val album: SpotifyAlbum? = null,
    val id: String? = null,
    val name: String? = null,
    val show: Show? = null,
    @SerialName("preview_url")
    val trackPreviewUrl: String? = null,
    @SerialName("audio_preview_url")
    val podcastPreviewUrl: String? = null,
    val images: List<SpotifyImage>? = null,
    @SerialName("external_urls")
    val externalUrls: ExternalUrls? = null,
    @SerialName("external_ids")
    val externalIds: ExternalIds? = null
) {
    companion object
}
