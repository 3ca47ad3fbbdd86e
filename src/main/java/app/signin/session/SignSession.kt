package app.signin.session

import app.onboarding.sms.SmsCodeRetriever
import user.session.UserSession

/**
 * Only groups these two dependencies and adds no behaviour of its own.
 */
internal class SignSession(
    val authRepository: UserSession,
    val tokenStore: SmsCodeRetriever,
)
