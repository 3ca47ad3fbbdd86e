/*
 * Returns the globally started Koin container, or throws IllegalStateException if none has been
 * started.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinContext {
    fun getKoinApplication(): Koin {
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started".toString())
    }
}
