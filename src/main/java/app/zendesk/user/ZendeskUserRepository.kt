/*
 * Manages the support desk user: the two identity setters register either a JWT or an anonymous
 * identity with the Zendesk singleton. fetchSession returns the value held in SecureStore when
 * there is one, and otherwise asks the remote source and stores only successful results.
 * sendTicket just clears the store, so the next fetchSession goes remote again.
 */
package app.zendesk.user

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.secure.SecureStore
import app.support.SupportApi
import app.zendesk.remote.RemoteZendeskDataSource
import zendesk.core.AnonymousIdentity
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk

class ZendeskUserRepository(
    private val remoteDataSource: RemoteZendeskDataSource,
    private val localSource: SecureStore
) :
    SupportApi {

    override fun setUserId(uid: String) {
        val identity = JwtIdentity(uid)
        Zendesk.INSTANCE.setIdentity(identity)
    }
    override fun setAnonymousIdentity(uid: String) {
        // The email identifier is the uid followed by a fixed domain, so the same uid always maps
        // to the same identifier.
        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(uid)
            .withEmailIdentifier("$uid@users.helpdesk.example")
            .build()
        Zendesk.INSTANCE.setIdentity(identity)
    }

    override suspend fun sendTicket() {
        localSource.clearAll()
    }

    override suspend fun fetchSession(): Result<ClientError, String> {
        // The return inside the inline also exits fetchSession itself, so a stored value skips the
        // remote call entirely.
        localSource.getAll()?.also {
            return Success(it)
        }

        return remoteDataSource.getUserIdentity()
            .also {
                if (it is Success) {
                    localSource.put(it.value)
                } else if (it is Failure) {
                    // Failures are returned without being stored
                }
            }
    }

}
