/*
 * A plain holder carrying one UserSession as its read-only source.
 */
package app.onboarding2

import user.session.UserSession

class OnboardingArgs(val source: UserSession)
