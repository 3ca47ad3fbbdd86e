package sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.audience.audienceLabel
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.MusicVisibility
import app.location.locationText
import com.evraro.ft.R

/**
 * The choices of a sheet (my post's audience, the send screen's audience, location, timing, music
 * visibility), one row each; the selected one is marked, a tap picks one.
 */
@Composable
fun <T : Enum<T>> OptionsSheetContent(selected: T?, options: List<T>, onSelected: (T) -> Unit) {
    Column {
        options.forEach { option ->
            val label = optionLabel(option)
            Text(
                text = if (option == selected) "$label ✓" else label,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.heading.regular,
                modifier = Modifier.fillMaxWidth().clickable { onSelected(option) }.padding(16.dp),
            )
        }
    }
}

/** The label the badges and the music sheet give an option; timing has none, and keeps its name. */
@Composable
private fun optionLabel(option: Enum<*>): String = when (option) {
    is Audience -> stringResource(audienceLabel(option))
    is LocationAccuracy -> stringResource(locationText(option, inBadge = false))
    is MusicVisibility -> stringResource(
        when (option) {
            MusicVisibility.Shared -> R.string.music_attach_sheet_visibility_shared_title
            MusicVisibility.Private -> R.string.music_attach_sheet_visibility_private_title
            MusicVisibility.NoMusic -> R.string.music_attach_sheet_visibility_none_title
        }
    )
    else -> option.name
}
