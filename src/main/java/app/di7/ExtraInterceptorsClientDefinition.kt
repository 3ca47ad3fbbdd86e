/*
 * Derives a client from the "okHttpBase" client and adds each of the provider's
 * mutableInterceptors to it as an application interceptor.
 */
package app.di7

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import interceptor.InterceptorProvider

internal class ExtraInterceptorsClientDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder): OkHttpClient = scope.run {
    val client = get<OkHttpClient>(named("okHttpBase"))
    val provider = get<InterceptorProvider>()
    // newBuilder leaves the base client unchanged, and the new interceptors are added after its
    // own in the provider's list order.
    val builder = client.newBuilder()
    for (interceptor in provider.mutableInterceptors) {
      builder.addInterceptor(interceptor)
    }
    builder.build()
  }
}
