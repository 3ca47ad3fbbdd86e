package app.filecache

import android.content.Context
import android.net.Uri
import app.labels.UploadFolder
import app.time.EpochSource
import java.io.File

/**
 * Files the app keeps in its cache directory: one folder per [UploadFolder], and downloaded
 * media under the name of the last segment of their URL.
 */
class CacheFileProvider(
    val context: Context,
    private val epochSource: EpochSource,
) {
    private fun folder(folder: UploadFolder): File =
        File(context.cacheDir, folder.prefix).apply { mkdirs() }

    /** The cache file for the media at [url]; null when the URL has no file name. */
    fun uriToCacheFile(url: String): File? {
        val name = Uri.parse(url).lastPathSegment?.substringAfterLast('/')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: return null
        return File(context.cacheDir, name)
    }

    /** A file of the given [extension] in [folder], named by [index]; the same arguments give the same file. */
    fun resolveFileByExtension(extension: String, index: Int, folder: UploadFolder): File =
        File(folder(folder), "$index.$extension")

    /** A file in [folder] named [name], given [extension] unless the name already ends with it. */
    fun createFile(extension: String, name: String, folder: UploadFolder): File =
        File(folder(folder), if (name.endsWith(".$extension")) name else "$name.$extension")
}
