/*
 * Links the Zendesk create-request callback to a suspended coroutine. An error is logged and then
 * resumed as a Failure that wraps the error reason.
 */
package app.zendesk.request

import app.common.resumeSafely
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.Continuation
import zendesk.support.Request

internal class CreateRequestCallback(
    private val continuation: Continuation<Result<Throwable, Unit>>,
    private val repository: ZendeskSupportRequestRepository,
) : ZendeskCallback<Request>() {

    override fun onSuccess(result: Request) {
        // The created Request is dropped, so callers only learn that creation succeeded.
        continuation.resumeSafely(Success(Unit))
    }

    override fun onError(error: ErrorResponse) {
        repository.logger.log("ZendeskTicketRepository", "createRequest - failure", Throwable(error.reason))
        continuation.resumeSafely(Failure(Throwable(error.reason)))
    }
}
