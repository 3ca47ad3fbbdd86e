/*
 * Builds a LogoutUseCase from AnalyticsSink, SessionStore and ClearReposUseCase, each resolved
 * from the Koin scope and passed in that order.
 */
package app.di.factories3

import app.analytics.events.AnalyticsSink
import app.logout.ClearReposUseCase
import app.logout.LogoutUseCase
import session.SessionStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class UploadServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val eventSink = scope.get(AnalyticsSink::class) as AnalyticsSink
    val sessionBound = scope.get(SessionStore::class) as SessionStore
    // The local is named refreshUseCase, but the requested class decides what is fetched, and that
    // class is ClearReposUseCase.
    val refreshUseCase = scope.get(ClearReposUseCase::class) as ClearReposUseCase
    return LogoutUseCase(eventSink, sessionBound, refreshUseCase)
  }
}
