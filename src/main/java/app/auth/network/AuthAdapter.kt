package app.auth.network

import app.common.util.Success
import auth.IdTokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the bearer token of the signed-in user on every authenticated request. Without a token the
 * request goes out unauthenticated and the server answers it.
 */
class AuthAdapter(private val idTokenProvider: IdTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = (runBlocking { idTokenProvider.getIdToken() } as? Success)?.value
        val request = chain.request()
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build(),
        )
    }
}
