package phoneverification

import app.common.util.Result
import auth.signin.SigninError
import verification.CodeRequestState

interface PhoneVerificationRepository {
    suspend fun requestCode(phoneNumber: String): Result<PhoneNumberError, CodeRequestState>

    /**
     * A null verificationId is allowed; success carries no value beyond Unit.
     */
    suspend fun submitCode(
        phoneNumber: String,
        code: String,
        verificationId: String?,
    ): Result<SigninError, Unit>
}
