/*
 * Creates the DefaultInterceptorProvider from two interceptors injected by qualifier and a new
 * ProductionTracingInterceptor, passed in that order.
 */
package app.di7

import okhttp3.Interceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import interceptor.DefaultInterceptorProvider
import tracing.ProductionTracingInterceptor

internal object InterceptorsDefinition {
  /**
   * The parameters are not read, and each call builds a new tracing interceptor.
   */
  operator fun invoke(o: Scope, ignore: ParametersHolder) = DefaultInterceptorProvider(
      o.get<Interceptor>(named("szzdqaddxdecko")),
      o.get<Interceptor>(named("dkzozdzkozcspaodn")),
      ProductionTracingInterceptor(0))
}
