/*
 * Wraps one settings item in a clickable row whose tap forwards the item's destination to
 * onSelect, and fills it with the item's trailing content.
 */
package app.profile.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.navigation.SettingsDestination
import model.SettingsItem

@Composable
internal fun ItemListWrapper(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    onSelect: (SettingsDestination) -> Unit,
) = Row(
    modifier = modifier
        .clickable(onClick = ItemClickHandler(item = item, onSelect = onSelect)),
) { ItemRow(item) }
