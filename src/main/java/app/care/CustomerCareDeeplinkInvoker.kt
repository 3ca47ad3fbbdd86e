package app.care

import android.net.Uri
import app.common.util.Failure
import app.common.util.Success
import app.ticket.nav.LaunchRequest
import app.ticket.nav.LaunchRequest.NoTicket
import app.ticket.nav.LaunchRequest.TicketRequest

class CustomerCareDeeplinkInvoker(
    private val uri: Uri,
    private val deps: Dependencies
) {
    suspend operator fun invoke(): LaunchRequest? {
        return try {
            // Case-sensitive prefix check; any URI outside the customer care route yields null.
            if (!uri.toString().startsWith(deps.repository.customerCareRoute, false)) {
                deps.logger.log(
                    TAG,
                    message = "Missing ticket Id"
                )
                return null
            }
            // The first path segment is the ticket id; a URI with no segments returns null.
            val ticketId = uri.pathSegments.firstOrNull() ?: return null
            when (deps.useCase.invoke()) {
                is Success -> TicketRequest(ticketId)
                is Failure -> NoTicket
                else -> null
            }
        } catch (ex: Throwable) {
            // Every throwable, including one from the use case, is logged and turned into null.
            deps.logger.log(
                TAG,
                message = "Crash while handling Uri",
                ex = ex
            )
            null
        }
    }
    private companion object {
        const val TAG = "HandleCustomerCareDeeplinkUseCase"
    }
}
