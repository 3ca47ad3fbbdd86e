/*
 * Provides a new GrpcLogInterceptor on each call; the scope and parameters are unused.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.grpc.logging.GrpcLogInterceptor

internal object SimpleDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) = GrpcLogInterceptor()
}
