/*
 * Renders the countdown for a recap state, which must be a RecapCountdown because render casts it.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recap.RecapEvent
import app.recap.RecapState
import app.recap.RecapState.RecapCountdown

internal class VideoCardBinder(
    private val binder: RecapState,
    private val onSelected: (RecapEvent) -> Unit
) {
    @Composable
    fun BoxScope.render() {
        CountdownUnit(
            binder = binder as RecapCountdown,
            onSelected = remember(onSelected) { OptionsMenuCallback(onSelected) }
        )
    }
}
