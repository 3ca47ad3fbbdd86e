/*
 * Builds a click callback that passes the item's destination to onSelect.
 */
package app.profile.settings

import app.settings.navigation.SettingsDestination
import model.SettingsItem

internal fun ItemClickHandler(
    item: SettingsItem,
    onSelect: (SettingsDestination) -> Unit,
): () -> Unit = { onSelect.invoke(item.destination) }
