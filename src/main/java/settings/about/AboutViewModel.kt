/*
 * Holds the services read by the About screen's action classes; it has no state or logic, and its
 * constructor is module-internal.
 */
package settings.about

import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import evraro.app.design.UrlOpener as UrlOpener2

class AboutViewModel internal constructor(
    internal val navigator: DeepLinkNavigator,
    internal val analytics: AnalyticsSink,
    internal val urlOpener: UrlOpener2,
    internal val backStack: StringProvider
) : ViewModel()
