package app.signin.session

import app.onboarding.sms.SmsCodeRetriever
import user.session.UserSession

/**
 * Groups these two dependencies; it only adds the check of a typed code.
 */
internal class SignSession(
    val authRepository: UserSession,
    val tokenStore: SmsCodeRetriever,
) {
    /**
     * A complete code is six digits, as the SMS carries it.
     */
    fun isValidCode(code: String): Boolean = code.length == 6 && code.all(Char::isDigit)
}
