// Stand-in for the monitoring SDK's network interceptor that the external HTTP client installs;
// it observes nothing here and passes each request on unchanged.
package app.di7

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
