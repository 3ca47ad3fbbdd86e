/*
 * Supplies two OkHttp interceptor lists, where the mutable one puts the mock interceptor in front
 * of the fixed base-params and tracing pair.
 */
package interceptor

import app.tracing.TracingInterceptor
import okhttp3.Interceptor

class DefaultInterceptorProvider(
    baseParamsInterceptor: Interceptor,
    mockInterceptor: Interceptor,
    tracingInterceptor: TracingInterceptor
) : InterceptorProvider {

    override val interceptors: List<Interceptor> =
        listOf(baseParamsInterceptor, tracingInterceptor)

    /**
     * Built from interceptors, so it must stay declared after it, or interceptors would still be
     * null here.
     */
    override val mutableInterceptors: ArrayList<Interceptor> =
        arrayListOf(mockInterceptor, *interceptors.toTypedArray())
}
