/*
 * Resumes a suspended upload with the token from the Zendesk upload response, or with a Failure. A
 * response with a null token still fails with "Empty attachment token", and a Zendesk error is
 * logged and resumed as a Failure that holds the error reason.
 */
package app.zendesk.request

import app.common.resumeSafely
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.Continuation
import zendesk.support.UploadResponse

internal class UploadAttachmentCallback(
    private val continuation: Continuation<Result<Throwable, String>>,
    private val repository: ZendeskSupportRequestRepository,
) : ZendeskCallback<UploadResponse>() {

    override fun onSuccess(result: UploadResponse) {
        continuation.resumeSafely(
            result.token?.let {
                Success(it)
            } ?: Failure(Throwable("Empty attachment token")),
        )
    }

    override fun onError(error: ErrorResponse) {
        repository.logger.log("ZendeskTicketRepository", "uploadFile - failure")
        continuation.resumeSafely(Failure(Throwable(error.reason)))
    }
}
