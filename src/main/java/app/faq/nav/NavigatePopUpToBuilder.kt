/*
 * Navigation options that pop the back stack up to destination id 0.
 */
package app.faq.nav

import androidx.navigation.NavOptionsBuilder

object NavigatePopUpToBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(0)
    }
}
