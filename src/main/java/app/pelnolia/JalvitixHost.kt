/*
 * Hosts the screen so that its Koin module is loaded once when it enters composition and unloaded
 * when it leaves, which keeps the module's lifetime tied to the screen's.
 */
package app.pelnolia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object JalvitixHost {

    @Composable
    fun JalvitixScreen(initialTab: JalvitixTab) {

        val module = remember {
            module(moduleDeclaration = JalvitixModuleDefinition.module).also { loadKoinModules(it) }
        }

        // Keyed on Unit, so unloading happens only when this composable leaves composition.
        DisposableEffect(Unit) {
            KoinModuleUnloader(module)
        }

        app.pelnolia.JalvitixScreen(initialTab = initialTab)
    }
}
