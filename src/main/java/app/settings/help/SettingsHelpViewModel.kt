/*
 * Exposes the navigator, analytics sink and URL opener that the help screen calls directly, and
 * holds no state.
 */
package app.settings.help

import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsSink
import app.deeplink2.DeepLinkNavigator
import evraro.app.design.UrlOpener

class SettingsHelpViewModel(
    val router: DeepLinkNavigator,
    val analytics: AnalyticsSink,
    val browser: UrlOpener,
) : ViewModel()
