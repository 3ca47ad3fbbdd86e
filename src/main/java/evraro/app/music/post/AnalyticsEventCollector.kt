/*
 * Forwards (player id, is playing) pairs to a two-argument callback.
 */
package evraro.app.music.post

import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsEventCollector(
    private val onMusicPlayerStateChanged: (Boolean, String) -> Unit,
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        // The order is swapped here: the flag goes first, then the player id.
        onMusicPlayerStateChanged(value.second, value.first)
    }
}
