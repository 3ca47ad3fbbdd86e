/*
 * Koin definition that builds a CacheFileProvider from the scope's context and epochSource,
 * ignoring call parameters.
 */
package di.module

import app.filecache.CacheFileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val contextFactory: (Scope, ParametersHolder) -> CacheFileProvider = { scope: Scope, _: ParametersHolder ->
    CacheFileProvider(
        context = scope.get(), epochSource = scope.get()
    )
}
