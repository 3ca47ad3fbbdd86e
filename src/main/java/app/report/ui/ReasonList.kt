/*
 * Lays out one chevron chip per label in a lazy column spaced by Spacing.small. Clicks are
 * reported by position, so the caller maps indices back to its own items.
 */
package app.report.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chip.ClickableChip
import app.theme.Spacing
import com.evraro.ft.R
import kotlinx.collections.immutable.ImmutableList

/**
 * The reasons a report can give, one chip each; a click passes the reason's index.
 */
@Composable
fun ReasonList(
    reasons: ImmutableList<String>,
    modifier: Modifier = Modifier,
    onReasonClick: (Int) -> Unit,
) {
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        // No keys are given, so items are tracked by position. The index passed on is the label's
        // position in reasons.
        itemsIndexed(reasons) { index, reason ->
            ClickableChip(text = reason, endIconRes = R.drawable.chevron_right, onClick = { onReasonClick(index) })
        }
    }
}
