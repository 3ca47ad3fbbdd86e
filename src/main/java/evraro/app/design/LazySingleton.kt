package evraro.app.design

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rum.sdk.Logger2

/**
 * Reaches the app's remote logger from code that has no injection (Context extensions).
 */
class LazySingleton : KoinComponent {
    val service: Logger2 by inject()
}
