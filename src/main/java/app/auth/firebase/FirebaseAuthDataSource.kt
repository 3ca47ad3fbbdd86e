/*
 * Implements AuthDataSource on the FirebaseAuth singleton, where logout signs out and then
 * suspends until a signed-out state is observed.
 */
package app.auth.firebase

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseAuthDataSource : AuthDataSource {
    override fun isLoggedIn() = FirebaseAuth.getInstance().currentUser != null

    override suspend fun logout() {
        coroutineScope {
            // The child coroutine registers the listener, and coroutineScope does not return until
            // that child finishes.
            val isLoggedOut = launch {
                suspendCancellableCoroutine<FirebaseAuth> { continuation ->
                    val auth = FirebaseAuth.getInstance()
                    val listener = AuthStateCallback(continuation, auth)
                    // Adding the listener also delivers the current auth state to it
                    auth.addAuthStateListener(listener)
                    // Unregisters the listener if logout is cancelled before sign-out is seen.
                    continuation.invokeOnCancellation { auth.removeAuthStateListener(listener) }
                }
            }
            FirebaseAuth.getInstance().signOut()
            // Adding a listener reports the current state, so this completes even if signOut ran
            // before registration.
            isLoggedOut.join()
        }
    }
}
