/*
 * Models the cache status of one video, keyed by its url. The video is either loading, loaded into
 * a local file, or failed.
 */
package app.video.cache

import java.io.File

sealed interface VideoCacheState {
    val url: String

    data class LoadingVideo(
        override val url: String,
    ) : VideoCacheState

    data class LoadedVideo(
        val file: File,
        override val url: String,
    ) : VideoCacheState

    /**
     * Grouping the failures lets callers match any error in one branch or single out
     * NotEnoughSpaceError.
     */
    sealed interface VideoCacheError : VideoCacheState {
        data class GenericError(
            override val url: String,
        ) : app.video.cache.VideoCacheState.VideoCacheError

        data class NotEnoughSpaceError(
            override val url: String,
        ) : app.video.cache.VideoCacheState.VideoCacheError
    }
}
