/*
 * Contract for request form callbacks, adding registration and submission hooks to a
 * permission-state listener.
 */
package sa0

import app.permission.PermissionStateListener

interface RequestFormCallbacks : PermissionStateListener {
    fun register()
    fun onSubmitted()
}
