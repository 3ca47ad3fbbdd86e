package app.di.factories3

import config.ContactPermissionChecker
import terms.TermsRepository

/**
 * Returns a ContactPermissionChecker backed by the TermsRepository resolved from scope.
 */
internal class ConfigCacheProviderFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val termsRepo = scope.a(null, TermsRepository::class, null) as TermsRepository
    return ContactPermissionChecker(termsRepo)
  }
}
