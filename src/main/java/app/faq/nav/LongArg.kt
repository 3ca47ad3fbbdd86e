/*
 * Sets the argument type to Long and leaves nullability unchanged.
 */
package app.faq.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object LongArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.LongType
    }
}
