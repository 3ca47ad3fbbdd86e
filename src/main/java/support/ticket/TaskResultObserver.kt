/*
 * Adapts a ticket callback to a coroutine continuation. On success it logs the ticket id and
 * resumes with Success(Unit); on error it logs the error and resumes with a Failure wrapping a new
 * Throwable.
 */
package support.ticket

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class TaskResultObserver(
    private val emitter: Continuation<Result<Throwable, Unit>>
) : pk0.d_2<String>() {
    override fun onSuccess(ticketId: String?) {
        val logger = Timber
        logger.tag(ns.a_2.h(-1035303621521L))
        logger.d(ns.a_2.h(-1069663359889L) + ticketId)
        emitter.resume(Success(Unit))
    }

    override fun onError(error: pk0.a_2?) {
        val logger = Timber
        logger.tag(ns.a_2.h(-1241462051729L))
        logger.d(ns.a_2.h(-1275821790097L) + error)
        emitter.resume(Failure(Throwable(error?.c())))
    }
}
