/*
 * Stateless singleton that wraps a client error as an authentication failure's generic cause and
 * adds nothing else.
 */
package app.myuser.remote

import app.auth.result.AuthFailure
import app.error.ClientError as GenericError

internal object GenericErrorConverter :
    Function1<GenericError, AuthFailure.GenericCause> {

    override fun invoke(p1: GenericError): AuthFailure.GenericCause {
        return AuthFailure.GenericCause(p1)
    }
}
