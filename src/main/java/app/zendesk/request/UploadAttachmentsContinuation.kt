package app.zendesk.request

import app.common.util.Failure
import app.common.util.Result
import java.net.URLConnection
import kotlin.coroutines.suspendCoroutine
import java.io.File
import zendesk.support.UploadProvider

/**
 * Uploads one file and returns its upload token. A null provider returns Failure without
 * attempting the upload.
 */
internal suspend fun ZendeskSupportRequestRepository.uploadAttachment(
    provider: UploadProvider?,
    file: File,
): Result<Throwable, String> = provider?.run {
    suspendCoroutine { continuation ->
        // Falls back to a generic MIME type when the file's type cannot be determined
        uploadAttachment(file.name, file, URLConnection.guessContentTypeFromName(file.name) ?: "*/*", UploadAttachmentCallback(continuation, this@uploadAttachment))
    }
} ?: Failure(
    Throwable("Request provider not available"),
)
