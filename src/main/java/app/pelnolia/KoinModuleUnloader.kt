/*
 * Disposal callback that removes the given module from the global Koin application, raising an
 * error if Koin was never started.
 */
package app.pelnolia

import androidx.compose.runtime.DisposableEffectResult
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

internal class KoinModuleUnloader(
    private val module: Module
) : DisposableEffectResult {
    override fun dispose() {
        synchronized(GlobalContext) {
            val app = GlobalContext.getOrNull()
                ?: error("KoinApplication has not been started")
            app.unloadModules(listOf(module))
        }
    }
}
