/*
 * Builds SessionStores from the Logger2 and Analytics in the scope. CoreModule registers it as a
 * factory, so each request gets a fresh instance.
 */
package app.di12

import analytics3.Analytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rum.sdk.Logger2
import app.viewmodel3.SessionStores

object FeedViewModelDefinition : Function2<Scope, ParametersHolder, SessionStores> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): SessionStores {
    return SessionStores(
      session = scope.get<Logger2>(),
      analytics = scope.get<Analytics>()
    )
  }
}
