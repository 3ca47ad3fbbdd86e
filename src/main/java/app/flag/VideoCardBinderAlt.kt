/*
 * Renders caption content for a recap state. render casts the state to RecapInfo, so only that
 * subtype may be passed.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState
import app.recap.RecapState.RecapInfo

class VideoCardBinderAlt(private val binder: RecapState) {
    @Composable
    fun BoxScope.render() {
        CaptionContent(
            binder = binder as RecapInfo
        )
    }
}
