/*
 * Function object that pops the deep-link navigator's back stack when invoked.
 */
package app.map.postmap

import app.deeplink2.DeepLinkNavigator

class NavBackAction(
    private val backStack: DeepLinkNavigator,
) : () -> Unit {
    override operator fun invoke() {
        backStack.pop()
    }
}
