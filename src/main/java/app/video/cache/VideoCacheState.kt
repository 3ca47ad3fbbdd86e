package app.video.cache

import java.io.File

sealed interface VideoCacheState {
    /**
     * Every state carries its url, so the url can be read without matching the state.
     */
    val url: String

    data class Loading(
        override val url: String,
    ) : VideoCacheState

    data class Loaded(
        override val url: String,
        val file: File,
    ) : VideoCacheState

    /**
     * Not-enough-space is separated from other failures so it can be handled on its own.
     */
    sealed interface VideoCacheError : VideoCacheState {
        data class Generic(
            override val url: String,
        ) : app.video.cache.VideoCacheState.VideoCacheError

        data class NotEnoughSpace(
            override val url: String,
        ) : app.video.cache.VideoCacheState.VideoCacheError
    }
}
