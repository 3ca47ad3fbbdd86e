/*
 * Renders card text for a recap state. render casts the state to RecapText, so callers must supply
 * that subtype.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState
import app.recap.RecapState.RecapText

internal class VideoCardBinderPlain(private val binder: RecapState) {
    @Composable
    fun BoxScope.render() {
        CardTextContent(
            binder = binder as RecapText
        )
    }
}
