/*
 * Models the outcomes of a Firebase phone-number verification as one sealed hierarchy, so a `when`
 * over PhoneAuth can be exhaustive. VerificationState covers progress (a code was sent, or a
 * credential is ready), and VerificationResult covers rejected credentials, a blocked phone, a
 * timeout, a missing activity and anything else.
 */
package app.auth.phone

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken

sealed interface PhoneAuth {

    sealed interface VerificationState : PhoneAuth {
        /**
         * Firebase needs the verification id to build a credential from the typed code, and needs
         * the token to resend that code.
         */
        data class CodeSent(val verificationId: String, val forceResendingToken: ForceResendingToken) : VerificationState
        data class Authenticated(val credential: PhoneAuthCredential) : VerificationState
    }

    sealed interface VerificationResult : PhoneAuth {
        data class InvalidCredentials(val e: FirebaseAuthException) : VerificationResult
        data class BlockedPhone(val e: FirebaseException) : VerificationResult
        /**
         * Keeps the verification id so a code can still be entered by hand after auto-retrieval
         * times out.
         */
        data class Timeout(val verificationId: String) : VerificationResult
        data class NoActivityFound(val t: Throwable) : VerificationResult
        data class Unknown(val e: Throwable) : VerificationResult
    }
}
