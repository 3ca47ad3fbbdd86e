/*
 * Sets the argument type to Long and marks it as non-nullable.
 */
package app.faq.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NonNullLongArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.LongType
        navArgumentBuilder.nullable = false
    }
}
