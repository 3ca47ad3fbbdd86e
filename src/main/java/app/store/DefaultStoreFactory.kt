package app.store

import app.music3.UrlSuffixes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the UrlSuffixes object on every request without reading the scope or parameters.
 */
class DefaultStoreFactory : (Scope, ParametersHolder) -> UrlSuffixes {
    override fun invoke(scope: Scope, it: ParametersHolder): UrlSuffixes = UrlSuffixes
}
