/*
 * Lays out day-of-week labels in one horizontal row, uppercased with the default locale and
 * centered, so each label takes an equal share of the row width.
 */
package app.calendar2

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.collections.ReadOnlyList
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import java.util.Locale

@Composable
fun DaysLabelsRow(
    modifier: Modifier = Modifier,
    daysLabels: ReadOnlyList<String>
) {
    Row(
        modifier = modifier
    ) {
        // Each label gets weight 1 with fill, so seven labels each take a seventh of the width; an
        // empty list draws an empty row.
        for (day in daysLabels) {
            Text(
                text = day.uppercase(Locale.getDefault()),
                modifier = Modifier.weight(
                    weight = 1f,
                    fill = true
                ),
                color = LocalAppColors.current.onBackground,
                textAlign = TextAlign.Center,
                style = AppTypography.label.regular
            )
        }
    }
}
