/*
 * Draws a large, full-width button at the bottom of a box whose background can be a vertical brush
 * that fades from a fully transparent copy of the theme background colour at the top to the solid
 * colour at the bottom.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.theme.LocalAppColors
import app.theme.Spacing as AppSpacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton as AppButton

/**
 * Large button placed in a box that can carry a gradient background.
 */
@Composable
fun ActionButton(
    buttonText: String,
    variant: ButtonVariant = ButtonVariant.Primary,
    gradient: Boolean = true,
    action: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val color = LocalAppColors.current.background
    // The brush is rebuilt only when the background colour changes.
    val brush = remember(color) { Brush.verticalGradient(listOf(color.copy(alpha = 0.0f), color)) }
    // With gradient false the box gets a bare Modifier and adds no background.
    Box(modifier = if (gradient) Modifier.background(brush) else Modifier) {
        val spacing = AppSpacing
        // The two paddings add up, so the button gets large spacing on its sides, large plus
        // medium above, and twice the large spacing below, before the navigation bar inset.
        AppButton(
            text = buttonText,
            buttonSize = ButtonSize.Large,
            buttonStyle = variant,
            modifier = Modifier
                .padding(spacing.large)
                .padding(top = spacing.medium, bottom = spacing.large)
                .fillMaxWidth()
                .navigationBarsPadding(),
            onClick = action,
            isLoading = loading,
            enabled = enabled,
        )
    }
}
