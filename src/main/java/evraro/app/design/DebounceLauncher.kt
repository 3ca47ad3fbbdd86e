package evraro.app.design

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebounceLauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: () -> Unit,
    private val delayMillis: Long,
) : () -> Unit {
    // Calls are ignored while a previous job is still waiting out its delay.
    override fun invoke() {
        // The first call runs immediately. Only the job's own completion reopens the slot by
        // clearing jobRef.
        if (jobRef.element == null) {
            jobRef.element = scope.launch {
                DebounceJob(action, delayMillis, jobRef)
            }
        }
    }
}
