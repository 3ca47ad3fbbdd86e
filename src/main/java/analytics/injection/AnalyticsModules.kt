/*
 * Declares the Koin analytics module, where each definition is a singleton built on first request,
 * with constructor arguments resolved from the graph through singleOf's function references.
 */
package analytics.injection

import app.analytics.events.AnalyticsRouter
import app.analytics.events.AnalyticsSink
import analytics3.Analytics
import analytics3.ContextAnalytics
import analytics3.FirebaseSink
import analytics3.NoOpAnalytics
import analytics3.ServiceAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val analyticsModule = module {

  singleOf(::AnalyticsRouter) { bind<AnalyticsSink>() }

  singleOf(::ContextAnalytics)

  // Requests for the Analytics interface resolve to this one FirebaseSink instance.
  singleOf(::FirebaseSink) { bind<Analytics>() }

  singleOf(::NoOpAnalytics)

  singleOf(::ServiceAnalytics)

  single { Firebase.analytics }
}
