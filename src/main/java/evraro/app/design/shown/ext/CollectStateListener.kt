/*
 * Declares a private lifecycle observer whose onStateChanged throws NullPointerException for every
 * event it receives.
 */
package evraro.app.design.shown.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class CollectStateListener : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
