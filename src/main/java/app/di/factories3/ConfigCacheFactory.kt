package app.di.factories3

import config.ConfigCache
import terms.TermsRepository

/**
 * Resolves TermsRepository from scope and builds a new ConfigCache each call.
 */
internal class ConfigCacheFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val termsRepo = scope.a(null, TermsRepository::class, null) as TermsRepository
    return ConfigCache(termsRepo)
  }
}
