package app.di.factories3

import app.analytics.events.AnalyticsSink
import app.logout.ClearReposUseCase
import app.logout.LogoutUseCase
import session.SessionStore

internal class UploadServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val eventSink = scope.a(null, AnalyticsSink::class, null) as AnalyticsSink
    val sessionBound = scope.a(null, SessionStore::class, null) as SessionStore
    val refreshUseCase = scope.a(null, ClearReposUseCase::class, null) as ClearReposUseCase
    // Analytics, session and ClearReposUseCase are resolved in that order, which is also
    // LogoutUseCase's argument order.
    return LogoutUseCase(eventSink, sessionBound, refreshUseCase)
  }
}
