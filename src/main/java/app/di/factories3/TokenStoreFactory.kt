package app.di.factories3

import app.user.repository.UserRepository
import tokens.TokenStore

/**
 * Returns a new TokenStore built on the UserRepository resolved from scope.
 */
internal class TokenStoreFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val userRepo = scope.a(null, UserRepository::class, null) as UserRepository
    return TokenStore(userRepo)
  }
}
