/*
 * Downloads the story video into the app cache directory once and serves the cached file
 * afterwards. fetch picks a French or English asset from the default locale and suspends until
 * DownloadCallback resumes it with the written file or a ClientError.
 */
package storyvideo

import android.content.Context
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import httpclient.HttpClientProvider
import java.util.Locale
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import kotlin.coroutines.suspendCoroutine
import okhttp3.Request

/**
 * A [VideoSource] that downloads the story video into the cache directory,
 * reusing the cached copy when it already exists.
 */
class StoryVideoSource(
    private val context: Context,
    private val clientProvider: HttpClientProvider
) : VideoSource {

    override suspend fun fetch(): Result<ClientError, File> {
        val file = File(context.cacheDir, "StoryClip.mp4")
        // Any existing file counts as done, so the language chosen on the first download stays
        // until the cache is cleared.
        if (file.exists()) {
            return Success(file)
        }

        val locale = Locale.getDefault().language
        // A language such as de falls back to en.
        val urlExtension = if (locale.equals("fr", ignoreCase = false)) "fr" else "en"
        val videoUrl = "https://storage.media.example/assets/share/app-instagram-story-$urlExtension.mp4"

        val httpClient = clientProvider.mediaClient()
        val request = Request.Builder().url(videoUrl).build()
        return suspendCoroutine { continuation ->
            httpClient.newCall(request).also { FirebasePerfOkHttpClient.enqueue(it, DownloadCallback(continuation, file)) }
        }
    }
}
