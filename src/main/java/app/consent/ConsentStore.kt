/*
 * Contract for a holder of permission state: read or set the state, register change listeners, and
 * reset.
 */
package app.consent

import app.permission.PermissionState
import app.permission.PermissionStateListener

interface ConsentStore {
    fun addListener(l: PermissionStateListener)
    fun reset()
    fun setState(newState: PermissionState)
    fun getState(): PermissionState }
