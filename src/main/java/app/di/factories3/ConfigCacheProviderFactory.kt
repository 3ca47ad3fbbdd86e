/*
 * Resolves TermsRepository from the Koin scope and returns a new ContactPermissionChecker over it,
 * not a ConfigCache; params is ignored.
 */
package app.di.factories3

import config.ContactPermissionChecker
import terms.TermsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ConfigCacheProviderFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val termsRepo = scope.get(TermsRepository::class) as TermsRepository
    return ContactPermissionChecker(termsRepo)
  }
}
