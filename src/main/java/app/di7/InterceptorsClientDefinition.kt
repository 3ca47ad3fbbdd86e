/*
 * Derives a client from the "okHttpBase" client and adds every interceptor in the provider's
 * interceptors list, in order, after the base client's own.
 */
package app.di7

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import interceptor.InterceptorProvider

internal class InterceptorsClientDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder): OkHttpClient = scope.run {
    val client = get<OkHttpClient>(named("okHttpBase"))
    val provider = get<InterceptorProvider>()
    val builder = client.newBuilder()
    // An empty list yields a client set up like the base one.
    for (interceptor in provider.interceptors) {
      builder.addInterceptor(interceptor)
    }
    builder.build()
  }
}
