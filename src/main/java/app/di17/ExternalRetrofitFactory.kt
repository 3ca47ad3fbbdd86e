/*
 * Builds the Retrofit singleton qualified retrofitExternalClient. It differs from the other two
 * Retrofit factories only in using the provider's loggingClient(), and keeps the same Session base
 * URL and shared converter.
 */
package app.di17

import app.network2.Session
import httpclient.HttpClientProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

object ExternalRetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        val httpClientProvider = scope.get<HttpClientProvider>()

        return Retrofit.Builder()
            .baseUrl(scope.get<Session>().baseUrl())
            .client(httpClientProvider.loggingClient())
            .addConverterFactory(scope.get<Converter.Factory>())
            .build()
    }
}
