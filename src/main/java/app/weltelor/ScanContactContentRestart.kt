/*
 * Holds every argument of one ScanContactContent call so Compose can call it again later with a
 * new Composer.
 */
package app.weltelor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

// Re-runs ScanContactContent with the captured arguments when its scope recomposes.
class ScanContactContentRestart(
    private val modifier: Modifier,
    private val state: WelteLorViewState,
    private val events: StateFlow<ScanContactEvent>,
    private val onContactClick: (String) -> Unit,
    private val onInviteClick: (String) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the captured flags, with bit 0 set, go through
     * updateChangedFlags before being passed on.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        ScanContactContent(
            modifier,
            state,
            events,
            onContactClick,
            onInviteClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
