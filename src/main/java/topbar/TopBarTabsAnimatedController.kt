/*
 * Exposes offset and alpha animation state, driven by tab-visibility changes.
 */
package topbar

import androidx.compose.runtime.State

interface TopBarTabsAnimatedController {
    val offsetState: State<Float>
    val alphaState: State<Float>

    suspend fun onShowTabsChanged(showTabs: Boolean)
}
