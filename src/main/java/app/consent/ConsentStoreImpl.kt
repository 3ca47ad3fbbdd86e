/*
 * Holds the current permission state, starting at PENDING, and tells every registered listener
 * about each real change. Writes and listener changes run under the instance lock, while getState
 * reads a volatile field without locking.
 */
package app.consent

import app.permission.PermissionState
import app.permission.PermissionStateListener
import java.util.LinkedList

class ConsentStoreImpl : ConsentStore {

    @Volatile
    private var state: PermissionState = PermissionState.PENDING
    private val listeners = LinkedList<PermissionStateListener>()

    /**
     * Clears only the listeners; the stored state is left as it was.
     */
    @Synchronized override fun reset() {
        listeners.clear()
    }

    /**
     * Listeners are called on the caller's thread while the lock is held, in the order they were
     * added.
     */
    @Synchronized override fun setState(newState: PermissionState) {
        if (newState == state) {
            // don't re-notify if permission is already in this state
            return
        }
        val oldState = state
        state = newState
        for (listener in listeners) {
            listener.onPermissionChanged(oldState, newState)
        }
    }

    override fun getState(): PermissionState {
        return state
    }

    @Synchronized override fun addListener(l: PermissionStateListener) {
        listeners += l
    }
}
