/*
 * Suspending step that clears the added suggestions reached through the view model's job member.
 */
package app.pelnolia

internal class ClearAddedSuggestionsCoroutine(private val viewModel: JalvitixViewModel) {

    suspend fun run() {
        viewModel.job.suggestions.clearAddedSuggestions()
    }
}
