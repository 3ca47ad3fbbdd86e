/*
 * Builds the ExoPlayer parts used when loading a track: a load control set to Media3's default
 * buffer durations, and a progressive media source that streams the given URI over HTTP.
 */
package app.music.exoplayer

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * 50s minimum buffer
 * 2.5s minimum to become ready
 */
@OptIn(UnstableApi::class)
internal fun ExoPlayer.Builder.configureLoadControl() = this.setLoadControl(
  DefaultLoadControl.Builder()
    .setBufferDurationsMs(
      DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
      DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
      DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
      DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    )
    .build()
)

/**
 * Parses the string as a Uri and reads it through an HTTP data source. Exceptions reach the
 * caller, and loadTrack turns them into a failed load.
 */
@OptIn(UnstableApi::class)
internal fun createMediaSource(uri: String): ProgressiveMediaSource {
  try {
    val parsedUri = Uri.parse(uri)
    val mediaItem = MediaItem.Builder()
      .setUri(parsedUri)
      .build()
    val dataSource = DefaultHttpDataSource.Factory()
    // Constant bitrate seeking lets MP3 files that lack a seek table still be seeked, with
    // positions estimated from the bitrate.
    val extractorsFactory = DefaultExtractorsFactory()
      .setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING)
    return ProgressiveMediaSource.Factory(dataSource, extractorsFactory)
      .createMediaSource(mediaItem)
  } catch (e: Exception) {
    throw e
  }
}
