/*
 * Sends a ShareSource out of the app in one of four ways: saving a copy in the public Downloads
 * folder, or handing a content URI to another app through a plain send intent, an email-only send
 * or a story-share intent. Each path works from source.toFile(), and the three intent paths go
 * through contentUri, so they depend on a FileProvider registered under the app's package name
 * plus ".provider". Outcomes come back as a Result: ShareError.Unavailable when permission or
 * storage fails, and CannotOpenIntent when startActivitySafely fails.
 */
package app.design.share

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.datastore.preferences.protobuf.h1_2
import app.permission.rationale.RationaleType
import app.permissions.PermissionManager
import app.permissions.model.PermissionGroups
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.logging.Logger2
import evraro.app.design.startActivitySafely
import java.io.File

class ExternalShare(
        val context: Context,
        private val downloader: PermissionManager
    ) {

    /**
     * Failures the share methods report: Unavailable carries no detail, while CannotOpenIntent
     * keeps the throwable from a failed startActivitySafely call.
     */
    sealed interface ShareError {
        object Unavailable: ShareError
        data class CannotOpenIntent(val cause: Throwable): ShareError
    }

    suspend fun downloadOnDevice(source: ShareSource, mimeType: String): Result<ShareError, Unit> {
        // Storage permission is requested first, with the download-file rationale; only the true
        // outcome touches the source, and false returns Unavailable at once.
        return when (h1_2.e(downloader.requestPermissions(PermissionGroups.ALL_PERMISSIONS, RationaleType.Storage_DownloadFile))) {
            true -> {
                // Android 10+ writes into the Downloads collection through MediaStore
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    val file = source.toFile()

                    val values = ContentValues().apply {
                        // The display name prefers the source's own name; with name null and a
                        // file cache/a.pdf, the entry is called a.pdf.
                        put(
                            MediaStore.Downloads.DISPLAY_NAME,
                            source.name ?: file.name
                        )
                        put(MediaStore.Downloads.MIME_TYPE, mimeType)
                        put(
                            MediaStore.Downloads.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    }

                    val resolver = context.contentResolver

                    // A null URI from insert, or a null output stream, leaves saved false, so the
                    // caller gets Unavailable; use closes both streams even when copyTo throws.
                    val saved = resolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        values
                    )?.let { uri ->
                        file.inputStream().use { input ->
                            resolver.openOutputStream(uri)
                                ?.use { fileOut ->
                                    input.copyTo(fileOut, bufferSize = DEFAULT_BUFFER_SIZE)
                                    true
                                }
                                ?: run {
                                    Logger2.rootTree.error("cannot open output stream to $uri")
                                    false
                                }
                        }
                    } ?: false

                    if (saved) Success(Unit) else Failure(ShareError.Unavailable)

                } else {
                    val file  = source.toFile()
                    // Below Android 10 the file is copied straight into the public Downloads
                    // folder under the same naming rule, and overwrite = true replaces any file
                    // already there.
                    val filePath = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
                                + "/" + (source.name ?: file.name)
                    )
                    file.copyTo(filePath, overwrite = true)
                    // Registering the copy as a completed download lists it in the system
                    // downloads, marked as scannable by the media scanner and with a notification
                    // shown.
                    context.getSystemService(DownloadManager::class.java)!!.addCompletedDownload(
                        filePath.name,
                        filePath.name,
                        true,
                        mimeType,
                        filePath.absolutePath,
                        filePath.length(),
                        true
                    )

                    Success(Unit)
                }
            }
            false -> {
                Failure(ShareError.Unavailable)
            }
        }
    }

    fun shareInApp(
        source: ShareSource,
        subject: String?,
        mimeType: String,
        packageName: String?,
    ): Result<ShareError, Unit> {

        val contentUri = contentUri(source)
        // The subject, when given, travels as EXTRA_TEXT rather than as a separate subject extra.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, contentUri)
            type = mimeType
            subject?.also {
                putExtra(Intent.EXTRA_TEXT, it)
            }
            // NEW_TASK lets the activity start from a context that need not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // A package name sends the intent straight to that app; without one, the system chooser is
        // shown, and it needs its own NEW_TASK flag.
        return if (packageName != null) {
            intent.setPackage(packageName)
            startActivitySafely(context, intent)
        } else {
            val intent = Intent.createChooser(intent, null).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivitySafely(context, intent)
        }.let { result ->
            when (result) {
                is Success -> Success(result.value)
                is Failure -> {
                    Failure(ShareError.CannotOpenIntent(result.value))
                }
            }
        }

    }

    /**
     * getUriForFile throws IllegalArgumentException when the file lies outside the provider's
     * configured paths. A non-null name is appended as a displayName query parameter, e.g.
     * ...?displayName=report.pdf, and a null name leaves the URI bare.
     */
    fun contentUri(source: ShareSource): Uri {
        val authority = context.packageName + ".provider"
        val uri = source.toFile().let {
            source.name?.let { name ->
                FileProvider.getUriForFile(context, authority, it)
                    .buildUpon()
                    .appendQueryParameter("displayName", name)
                    .build()
            }
                ?: FileProvider.getUriForFile(context, authority, it)
        }
        return uri
    }

    fun shareByEmail(source: ShareSource, subject: String?, mimeType: String): Result<ShareError, Unit> {
        val contentUri = contentUri(source)
        val intent = Intent()
            .apply {
                action = Intent.ACTION_SEND
                // The mailto: selector limits which apps can resolve the intent to email clients,
                // while the real action stays SEND so the attachment goes along.
                selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                putExtra(Intent.EXTRA_STREAM, contentUri)
                type = mimeType
                subject?.also {
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        return when (val result = startActivitySafely(context, intent)) {
            is Success -> Success(result.value)
            is Failure -> Failure(ShareError.CannotOpenIntent(result.value))
        }
    }

    fun shareToInstagramStory(source: ShareSource, caption: String?, inAppImage: String, mimeType: String): Result<ShareError, Unit> {
        val contentUri = contentUri(source)

        // This is an exact string match, so a type with different case or extra parameters takes
        // the non-JPEG branch.
        val isJpeg = mimeType == "image/jpeg"

        val intent = Intent("com.instagram.share.ADD_TO_STORY")
            .apply {
                type = mimeType
                putExtra("source_application", context.packageName)
                if (isJpeg) {
                    putExtra("interactive_asset_uri", contentUri)
                }
                putExtra("top_background_color", "#0C0C0C")
                if (!isJpeg) {
                    // setDataAndType must follow the type assignment, because setting the type
                    // alone clears any data URI.
                    setDataAndType(contentUri, mimeType)
                }
                putExtra("bottom_background_color", "#1E1E1E")
                caption?.also {
                    putExtra(Intent.EXTRA_TEXT, it)
                }
            }

        // Read access is granted to the package named by inAppImage before launch, so that app can
        // open the content URI.
        context.grantUriPermission(
            inAppImage,
            contentUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // This assignment replaces any flags set earlier on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return when (val result = startActivitySafely(context, intent)) {
            is Success -> Success(result.value)
            is Failure -> Failure(ShareError.CannotOpenIntent(result.value))
        }
    }

}
