/*
 * Exposes a read-only interceptor list and a separate mutable ArrayList.
 */
package interceptor

import okhttp3.Interceptor

interface InterceptorProvider {
    
    val interceptors: List<Interceptor>
    
    val mutableInterceptors: ArrayList<Interceptor>
    
}
