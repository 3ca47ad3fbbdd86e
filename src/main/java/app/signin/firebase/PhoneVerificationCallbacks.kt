package app.signin.firebase

import app.auth.phone.PhoneAuth
import app.common.resumeSafely
import app.logging.Logger2
import app.auth.credential.i_2
import app.auth.credential.t_2
import app.auth.credential.u_2
import app.auth.credential.v_2
import kotlin.coroutines.Continuation
import xg0.g
import xg0.j_2

class PhoneVerificationCallbacks(
    private val producer: Continuation<PhoneAuth>,
    private val dataSource: FirebaseSignDataSource,
    private val phoneNumber: String,
) : v_2() {
    override fun a(verificationId: String) {
        producer.resumeSafely(PhoneAuth.VerificationResult.Timeout(verificationId))
    }
    
    override fun b(
        verificationId: String,
        token: u_2,
    ) {
        // The token is stored before resuming, so it is already in the map when the waiting caller
        // continues. A later code for the same number overwrites it.
        dataSource.resendTokens[phoneNumber] = token
        
        producer.resumeSafely(PhoneAuth.VerificationState.CodeSent(verificationId, token))
    }
    
    override fun c(credential: t_2) {
        producer.resumeSafely(PhoneAuth.VerificationState.Authenticated(credential))
    }
    
    /**
     * Every failure is logged and reported before it is mapped. Types are tested in order, and
     * anything unmatched resumes as Unknown.
     */
    override fun d(exception: g) {
        Logger2.rootTree.severe("verifyPhoneNumber failed", exception)
        dataSource.analytics.log("FirebaseSignDataSource", "verifyPhoneNumber failed", exception)
        
        when (exception) {
            is i_2 -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.InvalidCredentials(exception))
            }
            
            is j_2 -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.BlockedPhone(exception))
            }
            
            else -> {
                producer.resumeSafely(PhoneAuth.VerificationResult.Unknown(exception))
            }
        }
    }
}
