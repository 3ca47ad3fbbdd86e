/*
 * Creates a new default ServiceConfig on each call and ignores both scope and parameters.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import config.ServiceConfig

internal class ServiceDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) = ServiceConfig()
}
