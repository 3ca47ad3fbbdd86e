/*
 * Holds a lazily created Koin component that injects the shared Json converter, and the single
 * empty route instance the collector skips instead of navigating.
 */
package app.deeplink2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.serialization.json.Json

internal object DeepLinkDependencies {
    val jsonConverterProvider = lazy { JsonConverterComponent() }
    val emptyRoute = EmptyRoute()

    class JsonConverterComponent : KoinComponent {
        val jsonConverter: Json by inject()
    }

    class EmptyRoute : NavRoute() {
        val path = ""
        override fun getRoute(): String = path
    }
}
