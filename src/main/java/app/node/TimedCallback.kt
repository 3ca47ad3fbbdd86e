package app.node

import timing.UpdateCallback
import timing.UpdateScope

interface TimedCallback : NodeMarker {
    /**
     * Handles [callback] within [scope] at the given [time].
     */
    fun scheduleUpdate(callback: UpdateCallback, scope: UpdateScope, time: Long)

    /**
     * Defaults to unsupported; implementers override to opt in.
     */
    fun isSupported(): Boolean = false
    fun onReset() {}
    fun stop()
}
