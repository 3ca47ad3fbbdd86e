/*
 * Runs block for a mode, where an implementation may share one run per key for delay seconds,
 * default 60.
 */
package app.network2

import app.common.util.Result
import contacts.ContactsRefreshMode
import app.error.ClientError

interface ThrottleJobsManager {
    suspend fun throttle(
        mode: ContactsRefreshMode,
        key: String,
        delay: Int = 60,
        block: suspend (ContactsRefreshMode) -> Result<ClientError, Unit>,
    ): Result<ClientError, Unit>
}
