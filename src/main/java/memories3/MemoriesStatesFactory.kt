/*
 * Builds the two MemoriesActivationCard text sets from string resources through StringProvider.
 * Each call fetches the three strings again rather than caching them.
 */
package memories3

import com.evraro.ft.R
import app.common.StringProvider
import memories3.SettingsMemoriesViewModel.MemoriesActivationCard

class MemoriesStatesFactory(private val resources: StringProvider) {

    /**
     * Pairs the deactivate status title with the activate row description and title; inactiveTexts
     * uses the mirrored pairing.
     */
    fun activeTexts() = MemoriesActivationCard(
        cardTitle = resources.get(R.string.settings_memories_deactivate_status_title),
        cardText = resources.get(R.string.settings_memories_activate_row_description),
        buttonText = resources.get(R.string.settings_memories_activate_row_title)
    )

    fun inactiveTexts() = MemoriesActivationCard(
        cardTitle = resources.get(R.string.settings_memories_activate_status_title),
        cardText = resources.get(R.string.settings_memories_deactivate_row_description),
        buttonText = resources.get(R.string.settings_memories_deactivate_and_delete)
    )
}
