package sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors

/**
 * The choices of a sheet (my post's audience, the send screen's audience, location, timing, music
 * visibility), one row each; the selected one is marked, a tap picks one.
 */
@Composable
fun <T : Enum<T>> OptionsSheetContent(selected: T?, options: List<T>, onSelected: (T) -> Unit) {
    Column {
        options.forEach { option ->
            Text(
                text = if (option == selected) "${option.name} ✓" else option.name,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.heading.regular,
                modifier = Modifier.fillMaxWidth().clickable { onSelected(option) }.padding(16.dp),
            )
        }
    }
}
