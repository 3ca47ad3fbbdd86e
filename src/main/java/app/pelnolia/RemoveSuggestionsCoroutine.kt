/*
 * Removes a suggested user. It records a Removed suggestion action for the suggestions screen with
 * the uid of the user obtained from c_2.t, then passes that user to the remote API's
 * removeSuggestion. Tracking runs first, so the event is recorded even if the removal call throws.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope
import app.analytics.events.AnalyticsEvent
import app.ui.model.BasicUserUi
import analytics4.ScreenName

class RemoveSuggestionsCoroutine(private val viewModel: JalvitixViewModel, private val contact: BasicUserUi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = viewModel.sources.pager
        val user = androidx.navigation.fragment.c_2.t(contact)
        params.analytics.track(AnalyticsEvent.SuggestionAction.Removed(8, ScreenName.RelationshipsSuggestions, user.uid))
        params.remote.api.removeSuggestion(user)
    }

}
