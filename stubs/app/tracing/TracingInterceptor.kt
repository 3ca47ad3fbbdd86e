// Stand-in for the tracing SDK's OkHttp interceptor (Datadog APM), which cannot be had: it traces
// nothing and passes each request on unchanged.
package app.tracing

import okhttp3.Interceptor
import okhttp3.Response

open class TracingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
