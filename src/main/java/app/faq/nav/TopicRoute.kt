/*
 * A composable route that passes the optional selectedTopic argument to TopicSelectionScreen and
 * reports the user's choice through TopicSelectionResult.
 */
package app.faq.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.topics.TopicSelectionScreen

class TopicRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        // There is no !! here, so a missing selectedTopic reaches the screen as null.
        val selectedTopic = backStackEntry.arguments?.getString("selectedTopic")
        TopicSelectionScreen(
            selectedTopic = selectedTopic,
            onTopicSelected = TopicSelectionResult(navController = navController)
        )
    }
}
