/*
 * Runs the action immediately, waits delayMillis, then clears jobRef so the next launch is
 * allowed.
 */
package evraro.app.design

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun DebounceJob(
    onDebounced: () -> Unit,
    delayMillis: Long,
    jobRef: Ref.ObjectRef<Job?>,
) {
    onDebounced()
    delay(delayMillis)
    jobRef.element = null
}
