package app.onboarding2

import user.session.UserSession

/**
 * Wraps a single UserSession, exposed as source.
 */
internal class OnboardingArgs(val source: UserSession)
