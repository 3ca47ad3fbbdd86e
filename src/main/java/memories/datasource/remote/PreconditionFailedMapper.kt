/*
 * Turns a 412 answer whose server error reads exactly "Precondition Failed" into NoError; any
 * other code or message gives null, which leaves the error to other mapping.
 */
package memories.datasource.remote

import app.error.EvraRoNetworkError as ServerError
import app.memories.state.NoError

internal object PreconditionFailedMapper : (Int, ServerError?) -> NoError? {
    override fun invoke(code: Int, serverError: ServerError?): NoError? {
        return if (code == 412) {
            if (serverError?.error == "Precondition Failed") {
                NoError
            } else {
                null
            }
        } else {
            null
        }
    }
}
