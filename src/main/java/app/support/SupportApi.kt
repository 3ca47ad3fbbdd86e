/*
 * Support service contract: fetch a session, send a ticket, and set identity.
 */
package app.support

import app.error.ClientError
import app.common.util.Result

interface SupportApi {
    suspend fun fetchSession(): Result<ClientError, String>
    suspend fun sendTicket()
    fun setUserId(userId: String)
    fun setAnonymousIdentity(uid: String)
}
