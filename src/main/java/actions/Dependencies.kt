/*
 * Groups the repository, string provider, deep-link config and analytics sink that actions such as
 * ResetAction receive together.
 */
package actions

import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.deeplink2.DeepLinkConfig
import io.InAppMessagingRepository

class Dependencies(
    val store: InAppMessagingRepository,
    val request: StringProvider,
    val auth: DeepLinkConfig,
    val analytics: AnalyticsSink,
)
