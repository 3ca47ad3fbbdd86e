package app.authentication

import app.common.util.Result
import app.phone.PhoneVerificationError
import app.phone.PhoneVerificationEvent
import app.phone.Verified
import kotlinx.coroutines.flow.StateFlow
import state.AuthState
import verification.VerifyState

/**
 * Phone sign-in: asks the providers for an SMS code, checks the code the user types and keeps the
 * state in between.
 */
interface AuthenticationRepository {
    val state: StateFlow<AuthState>

    suspend fun requestCode(phone: String): Result<PhoneVerificationError, PhoneVerificationEvent>

    suspend fun resendCode(phone: String): Result<PhoneVerificationError, PhoneVerificationEvent>

    suspend fun verifyCode(phone: String, code: String): Result<VerifyState, Verified>

    fun clear()
}
