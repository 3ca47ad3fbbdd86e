/*
 * Draws the header's name line as a padded Box that centres one clickable Text styled from the app
 * theme.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * The profile's full name, centred in the header; clicking the name calls nameClick.
 */
@Composable
fun ProfileHeaderName(
    modifier: Modifier,
    fullName: String,
    nameClick: () -> Unit,
) {
    // The vertical Spacing.m padding is added after the caller's modifier, so it sits inside any
    // size or background the caller set.
    Box(modifier = modifier.padding(vertical = Spacing.m), contentAlignment = Alignment.Center) {
        // Only the Text is clickable, not the padded Box, so taps on the padding around the name
        // do nothing; textAlign centres each line when a long name wraps.
        Text(
            text = fullName,
            modifier = Modifier.clickable(onClick = nameClick),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.title.bold,
        )
    }
}
