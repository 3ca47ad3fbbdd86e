/*
 * Draws a pill-shaped text button on the neutral surface color, with its text capitalized for the
 * current locale. While loading, a 20dp indicator is centered and the text keeps its space at zero
 * alpha, so the button's size does not change.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.ui.loading.LoadingIndicator

/**
 * remember is keyed on loading and the callback, so the click lambda is rebuilt whenever either
 * changes and the guard always sees the current flag.
 */
@Composable fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    color: Color = LocalAppColors.current.primary,
    debounceOnClick: () -> Unit
) = Box(
    modifier = modifier
        .clip(RoundedCornerShape(26.dp))
        .background(LocalAppColors.current.neutral.surface)
        // Clicks are ignored while loading
        .clickable(onClick = remember(loading, debounceOnClick) { { if (!loading) debounceOnClick() } }),
    contentAlignment = Alignment.Center
) {
    // Box centers both children, so the indicator sits over the area of the transparent text.
    if (loading) {
        LoadingIndicator(Modifier.size(20.dp))
    }
    // The text stays in place but turns invisible while loading
    Text(text.capitalize(Locale.current), modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = color.copy(alpha = if (loading) 0f else 1f), style = InterFontDefaults.defaultStyle)
}
