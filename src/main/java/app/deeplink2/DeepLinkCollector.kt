/*
 * Collects navigation events and applies them to a NavHostController: PopEvent pops the back
 * stack, and any other NavRoute except the shared empty route navigates with NavigateHandler's
 * options.
 */
package app.deeplink2

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkCollector<T>(private val navController: NavHostController): FlowCollector<NavEvent> {
    override suspend fun emit(value: NavEvent) {
        when (value) {
            is PopEvent -> navController.popBackStack()
            else -> {
                if (value !is NavRoute) return
                if (value == DeepLinkDependencies.emptyRoute) return
                navController.navigate(route = value.getRoute(), NavigateHandler(value))
            }
        }
    }
}
