/*
 * Extends the global Koin accessor with a Koin scope that each implementer must supply.
 */
package app.koin

import org.koin.core.scope.Scope

interface KoinScopedContext : KoinContext {
    fun getScope(): Scope
}
