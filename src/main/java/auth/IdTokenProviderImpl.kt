/*
 * Fetches an ID token from one of two sources and maps each source's failure type onto
 * ClientError, so callers handle one error type. Missing tokens or users become Unauthorized.
 * Empty or revoked tokens become Revoked. Generic failures pass their wrapped ClientError through
 * unchanged. On a revoked token, it first invokes the logout use case from a newly built
 * LogoutComponent and then returns Revoked. Each new cause Throwable carries a fixed message that
 * names the case and wraps the source's throwable.
 */
package auth

import migration.BearerAccessTokenDataSource
import app.auth.token.AuthTokenError
import app.auth.token.AuthTokenResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.di4.LogoutComponent
import firebase.FirebaseTokenProvider

class IdTokenProviderImpl(
    val authStore: BearerAccessTokenDataSource,
    val tokenSource: FirebaseTokenProvider,
) : IdTokenProvider
{

    // As written this is true, so getIdToken reads from authStore, and the FirebaseTokenProvider
    // branch is reached only if this value changes.
    private val useFirebase = true

    override suspend fun getIdToken(): Result<app.error.ClientError, String> =

        when (useFirebase)
        {
            false ->
            {

                // FirebaseTokenProvider reports failures as AuthTokenResult, which has its own
                // four cases to map.
                val result = tokenSource.getToken()
                when (result)
                {
                    is Success -> app.common.util.Success(result.value)
                    is Failure -> app.common.util.Failure(
                        when (val error = result.value)
                        {
                            is AuthTokenResult.EmptyToken -> ClientError.Revoked(
                                cause = Throwable(
                                    "interceptor_auth_EmptyToken",
                                    error.throwable
                                )
                            )
                            is AuthTokenResult.GenericError -> error.error
                            is AuthTokenResult.NoUser -> ClientError.Unauthorized(
                                cause = Throwable(
                                    "interceptor_auth_NoUser",
                                    error.throwable
                                )
                            )
                            is AuthTokenResult.RevokedToken -> {
                                // Logout is invoked before the Revoked error is built and returned
                                // to the caller.
                                LogoutComponent().logoutUseCase.value.invoke()
                                ClientError.Revoked(
                                    cause = Throwable(
                                        "interceptor_auth_RevokedToken",
                                        error.throwable
                                    )
                                )
                            }

                        }
                    )
                }
            }

            true ->
            {
                // authStore reports failures as AuthTokenError, whose cases map separately from
                // AuthTokenResult.
                val result = authStore.getIdToken()
                when (result)
                {
                    is Success -> app.common.util.Success(result.value)
                    is Failure -> app.common.util.Failure(
                        when (val error = result.value)
                        {
                            is AuthTokenError.GenericFailure -> error.error
                            is AuthTokenError.NoAccessToken -> ClientError.Unauthorized(cause = Throwable("interceptor_auth_NoAccessToken", error.throwable))
                            is AuthTokenError.NoFirebaseToken -> ClientError.Unauthorized(cause = Throwable("interceptor_auth_NoFirebaseToken", error.throwable))
                            is AuthTokenError.RevokedToken -> {

                                // As in the other branch, logout is invoked first and the Revoked
                                // error is returned afterwards.
                                LogoutComponent().logoutUseCase.value.invoke()
                                ClientError.Revoked(cause = Throwable("interceptor_auth_RevokedToken", error.throwable))
                            }
                        }
                    )
                }
            }
        }
}
