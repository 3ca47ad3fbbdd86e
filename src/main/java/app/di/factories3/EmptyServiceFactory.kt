/*
 * Returns a fresh EmptyService on every call, with no scope lookups and no use of params.
 */
package app.di.factories3

import services.EmptyService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class EmptyServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    return EmptyService()
  }
}
