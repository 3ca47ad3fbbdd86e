/*
 * Configures a String navigation argument that must not be null.
 */
package app.faq.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object FaqTypeStringArg2: (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
        navArgumentBuilder.nullable = false
    }
}
