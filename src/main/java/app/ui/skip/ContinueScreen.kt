/*
 * Builds a screen layout on a Material scaffold whose bottom bar can hold a continue button.
 * ContinueContent passes the caller's scaffold state, top bar and body through. In compact mode it
 * hands the button's text, flags and callback to ContinueCard, which picks the button style, an
 * optional gradient backdrop and the inset padding.
 */
package app.ui.skip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.common.thenIf
import app.design.image.createBrush as gradientBrush
import app.theme.Spacing as AppSpacing
import app.theme.LocalAppColors
import app.ui.button.TextButton as ActionButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import androidx.compose.material.Scaffold as AppScaffold
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding

@Composable
fun ContinueContent(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
    continueString: String,
    isCompact: Boolean = true,
    isEnabled: Boolean = false,
    isLoading: Boolean = true,
    isVisible: Boolean = false,
    showDivider: Boolean = false,
    shape: ScaffoldState = rememberScaffoldState(),
    onDismiss: (() -> Unit)? = null,
    icon: @Composable () -> Unit = { ContinueTopBar(onDismiss) },
    content: @Composable (PaddingValues) -> Unit,
) {
    // Arguments are positional: modifier, scaffold state, top bar, then bottom bar. Navigation-bar
    // insets go on the scaffold only when not compact. In compact mode the card's button pads for
    // them instead, so they are not applied twice.
    AppScaffold(
        modifier.thenIf(!isCompact) { Modifier.navigationBarsPadding() },
        shape,
        icon,
        {
            // The bottom card with the continue button is only shown when isCompact is set
            if (isCompact) {
                ContinueCard(continueString, isCompact, isEnabled, isLoading, isVisible, onContinue)
            }
        },
        content = content,
    )
}

@Composable
fun ContinueCard(
    continueString: String,
    isCompact: Boolean,
    isEnabled: Boolean,
    isLoading: Boolean,
    isVisible: Boolean,
    onContinue: () -> Unit,
) {
    val variant = if (isCompact) ButtonVariant.Secondary else ButtonVariant.Primary
    // Gradient from transparent to the theme color, built once per color
    val brush: Brush? = if (isEnabled) {
        val color = LocalAppColors.current.highlight
        remember(color) { gradientBrush(color.copy(alpha = 0f), color, 2) }
    } else {
        null
    }
    Box(
        modifier = brush?.let { Modifier.background(it) } ?: Modifier
    ) {
        // Padding stacks: large on every side, then an extra medium on top and large at the
        // bottom, then navigation-bar and keyboard insets. The button's enabled state follows
        // isVisible, while isEnabled only controls the backdrop.
        ActionButton(
            continueString,
            ButtonSize.Large,
            variant,
            (
                (
                    Modifier
                        .padding(AppSpacing.large)
                        .padding(top = AppSpacing.medium, bottom = AppSpacing.large)
                ).navigationBarsPadding()
            ).imePadding(),
            onContinue,
            isLoading = isLoading,
            enabled = isVisible,
        )
    }
}
