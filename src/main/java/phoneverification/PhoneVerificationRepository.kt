package phoneverification

import app.common.util.Result
import app.common.util.Success
import auth.signin.SigninError
import verification.CodeRequestState

interface PhoneVerificationRepository {
    suspend fun requestCode(phoneNumber: String): Result<PhoneNumberError, CodeRequestState>

    /**
     * requestId is what requestCode's CodeSent carried; success carries no value beyond Unit.
     */
    suspend fun submitCode(
        requestId: String,
        phoneNumber: String,
        code: String,
    ): Result<SigninError, Unit>

    /**
     * Drops a code request that is no longer awaited. Providers with no such call keep this
     * default, which does nothing.
     */
    suspend fun cancel(requestId: String): Result<Unit, Unit> = Success(Unit)
}
