package sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.entities.Audience
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors

/** The audiences my post can go to, one row each; the selected one is marked, a tap picks one. */
@Composable
fun AudienceSheetContent(selected: Audience?, options: List<Audience>, onSelected: (Audience) -> Unit) {
    Column {
        options.forEach { audience ->
            Text(
                text = if (audience == selected) "${audience.name} ✓" else audience.name,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.heading.regular,
                modifier = Modifier.fillMaxWidth().clickable { onSelected(audience) }.padding(16.dp),
            )
        }
    }
}
