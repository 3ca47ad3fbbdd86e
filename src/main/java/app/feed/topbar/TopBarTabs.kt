/*
 * Lays out the feed tabs in one centred row, each tab a title with an optional badge after it.
 * Selection only changes the look: the selected tab is bold in full onBackground colour, the rest
 * are normal weight at half alpha. Clicks are handed to a TopBarTabAction built from onClick and
 * the tab.
 */
package app.feed.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.Spacing
import kotlinx.collections.immutable.ImmutableList

/**
 * The feed tabs under the top bar: the selected one in full colour, the others dimmed. A null
 * [onClick] makes the tabs inert (while the bar is hidden).
 */
@Composable
internal fun TopBarTabs(
    tabs: ImmutableList<TopBarViewState.TabItem>,
    onClick: ((TimelineTab) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = Spacing.small),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every tab in the list is drawn in order, and an empty list leaves an empty row.
        tabs.forEach { item ->
            val colors = LocalAppColors.current
            Row(
                modifier = Modifier
                    .testTag(item.testTag)
                    .padding(horizontal = Spacing.medium)
                    .let { if (onClick != null) it.clickable(onClick = TopBarTabAction(onClick, item)) else it },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.title,
                    color = if (item.isSelected) colors.onBackground else colors.onBackground.copy(alpha = 0.5f),
                    fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal,
                    fontSize = 15.sp,
                )
                // The badge is drawn in the error colour at 11sp after the title; a null badge
                // draws nothing.
                item.badge?.let { badge ->
                    Text(
                        text = badge,
                        color = colors.error,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(start = Spacing.extraSmall),
                    )
                }
            }
        }
    }
}
