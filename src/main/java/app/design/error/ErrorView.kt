/*
 * Fills its space with a centred column holding a generic error message and a retry text button,
 * styled from the app theme. It holds no state and only forwards the button press to onRetry.
 */
package app.design.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

/**
 * A centred error message with a retry button.
 */
@Composable
fun ErrorView(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // fillMaxSize and padding are chained after the caller's modifier, so they add to what the
    // caller set rather than replace it.
    Column(
        modifier = modifier.fillMaxSize().padding(Spacing.m),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message is centre-aligned, so longer translations wrap evenly under each other.
        Text(
            text = stringResource(R.string.general_error_retry),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.body.regular,
        )
        TextButton(onClick = onRetry) {
            // The label uses the theme's primary colour, which sets it apart from the message's
            // textPrimary.
            Text(text = stringResource(R.string.general_retry), color = LocalAppColors.current.primary)
        }
    }
}
