package state

import auth.signin.AuthProvider

/**
 * Where phone sign-in stands: nothing asked yet, codes awaited from one or more providers, or
 * signed in through one provider (isSuccess is false when no code was needed and none was sent).
 */
sealed interface AuthState {
    object Idle : AuthState

    data class WaitingForCodes(val providers: Map<AuthProvider, ProviderState>) : AuthState

    data class Authenticated(val provider: AuthProvider, val isSuccess: Boolean) : AuthState

    object Error : AuthState
}
