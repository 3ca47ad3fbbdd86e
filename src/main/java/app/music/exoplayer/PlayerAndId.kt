/*
 * Pairs a built ExoPlayer with the id it was loaded under.
 */
package app.music.exoplayer

import androidx.media3.exoplayer.ExoPlayer

internal data class PlayerAndId(
  val mediaPlayer: ExoPlayer,
  val playerId: String
)
