/*
 * One track's ids, titles, artwork, links and media type; ISRC and preview may be null.
 */
package app.music.model

data class CurrentMusic(
    val id: String,
    val isrc: String?,
    val track: String,
    val artist: String,
    val artwork: String,
    val previewSongUrl: String?,
    val musicLink: String,
    val type: MediaType,
)
