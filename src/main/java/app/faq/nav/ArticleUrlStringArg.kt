/*
 * Declares a navigation argument as a String that must not be null.
 */
package app.faq.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ArticleUrlStringArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
        navArgumentBuilder.nullable = false
    }
}
