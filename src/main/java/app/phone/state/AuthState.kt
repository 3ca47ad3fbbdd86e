package app.phone.state

import app.onboarding4.OnboardingNavigation

/**
 * Represents the authentication state of the user.
 */
sealed interface AuthState {

    /**
     * Unauthenticated state.
     */
    object Unauthenticated : AuthState

    /**
     * Authenticated state.
     */
    data class Authenticated(val direction: OnboardingNavigation) : AuthState
}
