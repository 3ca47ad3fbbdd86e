/*
 * Implements HttpClientProvider by returning the four clients it was built with; nothing is
 * created here, so repeated calls return the same instance.
 */
package httpclient

import okhttp3.OkHttpClient

/**
 * The parameter order differs from the interface's method order, so positional construction must
 * follow this list.
 */
internal class HttpClients(
    private val loggingClient: OkHttpClient,
    private val defaultClient: OkHttpClient,
    private val authClient: OkHttpClient,
    private val mediaClient: OkHttpClient
): HttpClientProvider {
    override fun defaultClient(): OkHttpClient {
        return defaultClient
    }

    override fun authClient(): OkHttpClient {
        return authClient;
    }

    override fun loggingClient(): OkHttpClient {
        return loggingClient
    }

    override fun mediaClient(): OkHttpClient {
        return mediaClient
    }

}
