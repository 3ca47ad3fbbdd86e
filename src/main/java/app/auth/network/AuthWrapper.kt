package app.auth.network

import app.network.AuthorizationProvider
import auth.IdTokenProvider

/**
 * The [AuthorizationProvider] that takes its tokens from an [IdTokenProvider].
 */
class AuthWrapper(private val idTokenProvider: IdTokenProvider) : AuthorizationProvider
