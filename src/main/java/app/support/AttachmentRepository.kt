package app.support

import app.common.util.Result
import attachment.AttachmentTarget
import attachment.Topic

interface AttachmentRepository {
    /**
     * The list's element type is unchecked, so items of any type are accepted.
     */
    suspend fun deleteAttachments(itemsIds: ArrayList<*>)
    suspend fun getAttachments(): Result<Throwable, List<Topic>>
    suspend fun uploadAttachment(path: String, description: List<String>, target: AttachmentTarget): Result<Throwable, Unit>
}
