/*
 * Provides the error and loading views for a screen laid out as a column. ErrorWithRetry and
 * LoadingIndicator use ColumnScope's weight to take the column's leftover height, so they must be
 * called inside a Column. ErrorWithRetry shows a message above a retry button that calls the
 * caller's refresh lambda, and LoadingIndicator centres a loader animation.
 */
package app.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import app.ui2.LottieLoader
import com.evraro.ft.R

@Composable
fun ColumnScope.ErrorPlaceholder(refresh: () -> Unit){
}

@Composable
fun ColumnScope.ErrorWithRetry(refresh: () -> Unit) {
    // Text and button sit at the top of the weighted area, centred horizontally.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Full width plus centred alignment keeps wrapped lines centred, and the bottom padding
        // separates the text from the button.
        Text(
            text = stringResource(R.string.general_error_retry),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Spacing.medium),
            color = LocalAppColors.current.onSurface, textAlign = TextAlign.Center, style = InterFontDefaults.typography.body.regular
        )
        TextButton(
            text = stringResource(R.string.general_retry),
            buttonSize = ButtonSize.Medium,
            buttonStyle = ButtonVariant.Primary,
            onClick = refresh,
        )
    }
}

@Composable
fun ColumnScope.LoadingIndicator() {
    Box(modifier = Modifier.weight(1f)) {
        LottieLoader(Modifier.align(Alignment.Center))
    }
}
