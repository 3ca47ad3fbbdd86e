/*
 * Each invocation resolves TermsRepository from the Koin scope and returns a new ConfigCache built
 * on it; params is ignored.
 */
package app.di.factories3

import config.ConfigCache
import terms.TermsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ConfigCacheFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val termsRepo = scope.get(TermsRepository::class) as TermsRepository
    return ConfigCache(termsRepo)
  }
}
