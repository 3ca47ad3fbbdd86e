/*
 * Serializable track record holding identifiers, title, artist, artwork and link strings.
 */
package app.post.remote

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates any missing key.
 */
@Serializable
data class MyPostResponseMusic(val isrc: String? = null, val track: String? = null, val artist: String? = null, val artwork: String? = null, val preview: String? = null, val openUrl: String? = null, val visibility: String? = null, val provider: String? = null, val providerId: String? = null, val audioType: String? = null)
