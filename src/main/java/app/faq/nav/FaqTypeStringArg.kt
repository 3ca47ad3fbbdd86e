/*
 * Sets the argument type to String and forbids null values.
 */
package app.faq.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object FaqTypeStringArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
        navArgumentBuilder.nullable = false
    }
}
