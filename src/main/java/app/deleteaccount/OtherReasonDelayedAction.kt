/*
 * Waits 200 milliseconds, then reports the offset currently held in texFieldOffset.
 */
package app.deleteaccount

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun OtherReasonDelayedAction(
    onDelayed: (Int) -> Unit,
    texFieldOffset: Ref.IntRef
) {
    delay(200L)
    onDelayed(texFieldOffset.element)
}
