package app.permissions.state

import auth.signin.AuthProvider

/**
 * State while waiting for a code from [provider] for the request [requestId].
 */
data class WaitingForCodeProvider(val provider: AuthProvider, val requestId: String)
