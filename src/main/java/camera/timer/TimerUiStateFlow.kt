/*
 * Turns each upstream triple of optional moment, contacts state and forced flag into one
 * TimerUiState, with one emission per input. Each collect starts a new collection of upstream. The
 * only dependency read is the window checker.
 */
package camera.timer

import app.contacts.ContactsState
import app.moment.MomentItem
import camera.ui.TimerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerUiStateFlow(
    val upstream: Flow<Triple<MomentItem?, ContactsState, Boolean>>,
    val dependencies: TimerDependencies,
) : Flow<TimerUiState> {
    override suspend fun collect(collector: FlowCollector<TimerUiState>) {
        upstream.collect(TimerUiStateCollector(collector, dependencies))
    }
}

private class TimerUiStateCollector(
    private val collector: FlowCollector<TimerUiState>,
    private val dependencies: TimerDependencies,
) : FlowCollector<Triple<MomentItem?, ContactsState, Boolean>> {
    override suspend fun emit(value: Triple<MomentItem?, ContactsState, Boolean>) {
        val (moment, contactsState, forced) = value
        // dialog is true when either input asks for it; for example, an inactive contacts state
        // with forced true still gives true.
        val dialog = contactsState.isActive || forced

        // Both times are null when there is no moment, or when the date itself is null.
        val progress =
            moment?.creationDate?.toEpochMilliseconds()

        val leftMs =
            moment?.expirationDate?.toEpochMilliseconds()

        // Only checked when not forced and a moment is present
        val canView =
            if (!forced && moment != null) {
                dependencies.featureFlags.isWithinWindow(moment)
            } else {
                false
            }

        // The four values are passed by position, so their order must match the TimerUiState
        // constructor: creation time, expiry time, canView, then dialog.
        val uiState =
            TimerUiState(
                progress,
                leftMs,
                canView,
                dialog,
            )

        collector.emit(uiState)
    }
}
