/*
 * Suspending contract for creating support requests, listing topics and uploading attachment
 * files.
 */
package app.support

import app.common.util.Result
import ticket.SupportRequest
import ticket.Topic
import java.io.File

interface AttachmentRepository {
    suspend fun createRequest(message: String, attachments: List<String>, request: SupportRequest): Result<Throwable, Unit>
    suspend fun getAttachments(): Result<Throwable, List<Topic>>
    /**
     * Each file gets its own result, unlike the other methods' single Result.
     */
    suspend fun uploadAttachments(files: ArrayList<File>): List<CustomerCareAttachmentResponse>
}
