/*
 * Resumes a waiting coroutine with FirebaseAuth once Firebase reports no current user, then
 * unregisters itself.
 */
package app.auth.firebase

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AuthStateCallback(
    private val continuation: CancellableContinuation<FirebaseAuth>,
    private val auth: FirebaseAuth,
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val hasLoggedOut = auth.currentUser == null
        if (hasLoggedOut) {
            // Skips resuming when the waiter was already cancelled or resumed.
            if (continuation.isActive) {
                continuation.resume(auth)
            }
            // Uses the field, not the parameter, to reach the instance it was registered on.
            this.auth.removeAuthStateListener(this)
        }
    }
}
