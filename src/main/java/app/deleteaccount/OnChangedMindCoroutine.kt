/*
 * Pops the navigator; the view model launches this when the user changes their mind.
 */
package app.deleteaccount

import app.deeplink2.DeepLinkNavigator

@Suppress("FunctionName")
internal suspend fun onChangedMind(navigator: DeepLinkNavigator) {
    navigator.pop()
}
