/*
 * Adapts Firebase phone-verification callbacks to a suspended caller by resuming a PhoneAuth
 * continuation with the outcome each callback reports. A sent code also stores its resend token in
 * the data source's map, keyed by the phone number this instance was created with. Failures are
 * written to both the logger and the data source's error reporter before they are classified.
 */
package app.signin.firebase

import app.auth.phone.PhoneAuth
import app.common.resumeSafely
import app.logging.Logger2
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kotlin.coroutines.Continuation
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.firebase.FirebaseTooManyRequestsException

class PhoneVerificationCallbacks(
    private val producer: Continuation<PhoneAuth>,
    private val dataSource: FirebaseSignDataSource,
    private val phoneNumber: String,
) : OnVerificationStateChangedCallbacks() {
    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        producer.resumeSafely(PhoneAuth.VerificationResult.Timeout(verificationId))
    }
    
    override fun onCodeSent(
        verificationId: String,
        token: ForceResendingToken,
    ) {
        // Stored before resuming, so the token is already in the map by the time the resumed
        // caller runs.
        dataSource.resendTokens[phoneNumber] = token
        
        producer.resumeSafely(PhoneAuth.VerificationState.CodeSent(verificationId, token))
    }
    
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        producer.resumeSafely(PhoneAuth.VerificationState.Authenticated(credential))
    }
    
    override fun onVerificationFailed(exception: FirebaseException) {
        Logger2.rootTree.error("verifyPhoneNumber failed", exception)
        dataSource.analytics.log("FirebaseSignDataSource", "verifyPhoneNumber failed", exception)
        
        // A too-many-requests error is reported to the caller as BlockedPhone. Any
        // FirebaseException other than the two checked types becomes Unknown.
        when (exception) {
            is FirebaseAuthInvalidCredentialsException -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.InvalidCredentials(exception))
            }
            
            is FirebaseTooManyRequestsException -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.BlockedPhone(exception))
            }
            
            else -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.Unknown(exception))
            }
        }
    }
}
