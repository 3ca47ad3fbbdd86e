/*
 * Writes a chosen Topic into the SavedStateHandle of the entry below the current one.
 */
package app.faq.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import ticket.Topic

class TopicSelectionResult(val navController: NavController): (Topic?) -> Unit {
    override fun invoke(selectedTopic: Topic?) {
        // Previous back stack entry that is not a navigation graph
        val backStackEntry =
            navController.currentBackStack.value.reversed().drop(1).firstOrNull { it.destination !is NavGraph }
        // Example: a stack of [graph, A, B] reversed is [B, A, graph]. Dropping B, the current
        // entry, leaves A as the target. When no such entry exists, nothing is written.
        if (backStackEntry != null) {
            // Stores the topic's value and name as a Pair, or null when no topic was chosen.
            backStackEntry.savedStateHandle["selected_topic"] =
                selectedTopic?.let {
                    Pair(
                        it.value,
                        it.name
                    )
                }
        }
    }
}
