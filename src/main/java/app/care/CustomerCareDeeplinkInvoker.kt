/*
 * Maps a customer care deep link to a launch request. A matching URI's first path segment becomes
 * the ticket id, and the care use case's result chooses between opening that ticket with a back
 * stack and NoTicket. Every other case gives null.
 */
package app.care

import android.net.Uri
import app.common.util.Failure
import app.common.util.Success
import app.ticket.nav.LaunchRequest
import app.ticket.nav.LaunchRequest.NoTicket
import app.ticket.nav.LaunchRequest.LaunchRequestScreenWithBackStack
import kotlin.coroutines.cancellation.CancellationException

class CustomerCareDeeplinkInvoker(
    private val uri: Uri,
    private val deps: Dependencies
) {
    suspend operator fun invoke(): LaunchRequest? {
        return try {
            // Case-sensitive prefix check against the app-scheme customer care link; any other URI
            // yields null.
            if (!uri.toString().startsWith("${deps.repository.scheme}://${deps.repository.customerCareRoute}", false)) {
                deps.logger.log(
                    TAG,
                    text = "Missing ticket Id"
                )
                return null
            }
            // The first path segment is the ticket id; with no segment, null is returned before
            // the use case runs.
            val ticketId = uri.pathSegments.firstOrNull() ?: return null
            when (deps.useCase.invoke()) {
                is Success -> LaunchRequestScreenWithBackStack(ticketId)
                is Failure -> NoTicket
                else -> null
            }
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating rather than being logged and
            // swallowed below.
            throw ex
        } catch (ex: Throwable) {
            // Every other throwable, including one from the use case, is logged and turned into null.
            deps.logger.log(
                TAG,
                text = "Crash while handling Uri",
                throwable = ex
            )
            null
        }
    }
    private companion object {
        const val TAG = "HandleCustomerCareDeeplinkUseCase"
    }
}
