/*
 * Exposes four OkHttpClient getters so callers can pick a client by role.
 */
package httpclient

import okhttp3.OkHttpClient

interface HttpClientProvider {
    fun defaultClient(): OkHttpClient

    fun authClient(): OkHttpClient

    fun loggingClient(): OkHttpClient

    fun mediaClient(): OkHttpClient
}
