/*
 * Supplies an ID token string, or a ClientError when none is available.
 */
package auth

import app.common.util.Result
import app.error.ClientError

interface IdTokenProvider
{

    suspend fun getIdToken(): Result<app.error.ClientError, String>
}
