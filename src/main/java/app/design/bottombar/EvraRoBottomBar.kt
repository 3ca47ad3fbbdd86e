/*
 * Lays out a generic tab bar as text labels in one evenly spaced row. The caller supplies the
 * tabs, the selected tab, a count text per tab and the tap callback, and the bar keeps no state of
 * its own. A tap only calls onTabSelected, so the highlight moves only once the caller passes a
 * new selectedTab.
 */
package app.design.bottombar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as EvraRoTypography
import kotlinx.collections.immutable.ImmutableList

/**
 * A row of tabs, each named with its count beside it (empty for none); the selected one is
 * emphasized. label describes the whole bar.
 */
@Composable
fun <T> EvraRoBottomBar(
    tabs: ImmutableList<T>,
    selectedTab: T,
    count: (T) -> String,
    label: String,
    onTabSelected: (T) -> Unit,
    height: Dp,
    contentPadding: Int,
) {
    // contentPadding is a plain Int read as dp, so 16 gives 16.dp on each side.
    Row(
        Modifier.fillMaxWidth().height(height).padding(horizontal = contentPadding.dp).semantics { contentDescription = label },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each label is the tab's toString, a space and its count; trim drops the trailing space
        // for an empty count, so a count of "" gives "Home" and a count of "3" gives "Home 3".
        tabs.forEach { tab ->
            Text(
                text = "$tab ${count(tab)}".trim(),
                modifier = Modifier.clickable { onTabSelected(tab) },
                style = if (tab == selectedTab) EvraRoTypography.body.emphasized else EvraRoTypography.body.regular,
            )
        }
    }
}
