package storyvideo

import app.common.util.Result
import app.error.ClientError
import java.io.File

/**
 * A source of the video to show when sharing a story.
 */
interface VideoSource {

    /**
     * Fetches the source video. Suspends until the video is available.
     * When an error occurs, the result holds a [ClientError].
     * On success, the result's value is the file wherein the video is stored.
     */
    suspend fun fetch(): Result<ClientError, File>
}
