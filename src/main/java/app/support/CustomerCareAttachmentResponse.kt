/*
 * Pairs one attachment file with the Result of uploading it.
 */
package app.support

import app.common.util.Result
import java.io.File

data class CustomerCareAttachmentResponse(
    val file: File,
    val result: Result<Throwable, String>,
)
