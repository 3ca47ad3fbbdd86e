/*
 * Holds an app-wide static composition local of type Any?.
 */
package app.providers

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ProviderHolder {
    /**
     * Reads return null where nothing is provided.
     */
    val defaultProvider: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf {
        null
    }
}
