/*
 * Resumes a suspended coroutine with the topic list read from fetched Zendesk ticket forms, or
 * with a Failure. Only the first form is read, and within it only the field with id 8358410888861,
 * whose options each become a Topic keeping their name and value.
 */
package app.zendesk.request

import app.common.resumeSafely
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.Continuation
import ticket.Topic
import zendesk.support.TicketForm

internal class GetTicketFormsCallback(
    private val continuation: Continuation<Result<Throwable, List<Topic>>>,
    private val repository: ZendeskSupportRequestRepository,
) : ZendeskCallback<List<TicketForm>>() {

    override fun onSuccess(ticketForms: List<TicketForm>) {
        continuation.resumeSafely(
            ticketForms.firstOrNull()?.let { form ->
                val ticketField = form.ticketFields.find { it.id == 8358410888861L }
                ticketField?.ticketFieldOptions?.map {
                    Topic(
                        name = it.name,
                        value = it.value,
                    )
                }?.let {
                    Success(it)
                } ?: Failure(
                    Throwable("No topics found"),
                )
            } ?: Failure(
                Throwable("No form found"),
            ),
        )
    }

    override fun onError(error: ErrorResponse) {
        repository.logger.log("ZendeskTicketRepository", "getArticles - failure", Throwable(error.reason))
        continuation.resumeSafely(Failure(Throwable(error.reason)))
    }
}
