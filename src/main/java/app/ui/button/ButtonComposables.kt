/*
 * Builds themed Material buttons from a size and a variant. ButtonWithContent turns the variant
 * and size into colours, border, shape, padding and text style. It then passes one shared
 * interaction source and a click callback to one of two surfaces. ButtonSurface keeps the
 * Surface's own press feedback, while ButtonWithRipple draws a ripple tinted for the variant on
 * top of ButtonBackground. Both surfaces wrap ButtonLayout, which can overlay a loading indicator
 * and builds the ButtonScope that leading, main and trailing content render in. TextButton and
 * ButtonIcon are content pieces that take the alpha and text style that scope carries.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.modifier.conditional as thenIf
import app.ui.loading.LoadingIndicator
import clicks.rememberDebouncedClick as rememberClickHandler

/**
 * Wraps ButtonWithContent with a centred Text as its content. The arguments are forwarded by
 * position, so their order must match ButtonWithContent's parameter list, where
 * useDefaultIndication comes last.
 */
@Composable
fun TextButton(
    text: String,
    buttonSize: ButtonSize,
    buttonStyle: ButtonVariant,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    leadingContent: (@Composable ButtonScope.() -> Unit)? = null,
    trailingContent: (@Composable ButtonScope.() -> Unit)? = null,
    useDefaultIndication: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
) = ButtonWithContent(
    buttonSize,
    buttonStyle,
    modifier,
    onClick,
    leadingContent,
    trailingContent,
    isLoading,
    enabled,
    useDefaultIndication,
) {
    // The colour comes from the variant's ButtonColors for TextButton's own enabled flag, and the
    // scope's alpha is applied to it. While loading, the label therefore turns invisible but still
    // takes up its space.
    val textColor = colors.contentColor(enabled).value
    Text(
        text = text,
        color = textColor.copy(alpha = alpha),
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}

@Composable
fun ButtonWithContent(
    buttonSize: ButtonSize,
    buttonStyle: ButtonVariant,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    leadingContent: (@Composable ButtonScope.() -> Unit)? = null,
    trailingContent: (@Composable ButtonScope.() -> Unit)? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    useDefaultIndication: Boolean = false,
    content: @Composable ButtonScope.() -> Unit,
) {
    val onPrimaryColor = LocalAppColors.current.onPrimary
    val primaryColor = LocalAppColors.current.primary
    // A single interaction source is shared by three users: the surface reports presses into it,
    // the ripple draws from it, and isPressed reads it to recolour the secondary border.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val appColors = LocalAppColors.current

    // Keyed on buttonStyle and the theme colours, so each colour is chosen once per style and theme.
    val backgroundColor = remember(buttonStyle, appColors) {
        when (buttonStyle) {
            ButtonVariant.Primary -> primaryColor
            ButtonVariant.Secondary -> Color.Transparent
            ButtonVariant.Outline, ButtonVariant.Link -> appColors.neutral.base
            ButtonVariant.Tertiary -> appColors.secondary
            ButtonVariant.PlainNoBackground -> appColors.neutral.base
            ButtonVariant.Error, ButtonVariant.Critical -> appColors.error
            ButtonVariant.Validation -> appColors.palette.green
        }
    }
    // The ripple tint is used only on the ButtonWithRipple path; with useDefaultIndication the
    // Surface's own feedback is shown instead.
    val rippleColor = remember(buttonStyle, appColors) {
        when (buttonStyle) {
            ButtonVariant.Primary -> onPrimaryColor
            ButtonVariant.Secondary -> Color.Transparent
            ButtonVariant.Outline, ButtonVariant.Link -> appColors.neutral.dark
            ButtonVariant.Tertiary -> appColors.palette.muted
            ButtonVariant.PlainNoBackground -> appColors.neutral.dark
            ButtonVariant.Error, ButtonVariant.Critical, ButtonVariant.Validation -> onPrimaryColor
        }
    }
    val disabledBackgroundColor = remember(buttonStyle, appColors) {
        when (buttonStyle) {
            ButtonVariant.Primary -> appColors.neutral.light
            ButtonVariant.Secondary -> Color.Transparent
            ButtonVariant.Outline,
            ButtonVariant.Link,
            ButtonVariant.Tertiary,
            ButtonVariant.PlainNoBackground,
            ButtonVariant.Error,
            ButtonVariant.Critical,
            ButtonVariant.Validation -> appColors.neutral.dark
        }
    }
    val contentColor = remember(buttonStyle, appColors) {
        when (buttonStyle) {
            ButtonVariant.Primary -> onPrimaryColor
            ButtonVariant.Secondary, ButtonVariant.Outline -> primaryColor
            ButtonVariant.Link -> appColors.accent
            ButtonVariant.Tertiary -> primaryColor
            ButtonVariant.PlainNoBackground -> appColors.onPrimary
            ButtonVariant.Error, ButtonVariant.Critical -> appColors.onError
            ButtonVariant.Validation -> onPrimaryColor
        }
    }
    val disabledContentColor = remember(buttonStyle, enabled, appColors) {
        when (buttonStyle) {
            ButtonVariant.Primary -> onPrimaryColor
            ButtonVariant.Secondary -> appColors.neutral.light
            ButtonVariant.Outline -> appColors.neutral.lighter
            ButtonVariant.Link -> appColors.palette.muted
            ButtonVariant.Tertiary -> appColors.neutral.light
            ButtonVariant.PlainNoBackground -> appColors.palette.muted
            ButtonVariant.Error, ButtonVariant.Critical, ButtonVariant.Validation -> appColors.neutral.light
        }
    }
    // Passed by position into Material's background, content, disabled background and disabled
    // content slots. The disabled pair is also used while loading, because the surfaces receive
    // isClickable as their enabled flag.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor,
        contentColor,
        disabledBackgroundColor,
        disabledContentColor,
    )

    // Only the secondary style is outlined; the outline reacts to the enabled and pressed states
    val border = if (buttonStyle == ButtonVariant.Secondary) {
        // Example: an enabled, unpressed Medium secondary button gets a 2dp neutral.light outline.
        // A Large one gets primaryColor, which switches to neutral.base while pressed.
        BorderStroke(
            2.dp,
            if (!enabled) {
                appColors.neutral.base
            } else if (isPressed) {
                appColors.neutral.base
            } else if (buttonSize == ButtonSize.Large) {
                primaryColor
            } else {
                appColors.neutral.light
            },
        )
    } else {
        null
    }

    val shape = remember(buttonSize) {
        when (buttonSize) {
            ButtonSize.Large -> RoundedCornerShape(16.dp)
            ButtonSize.Medium -> RoundedCornerShape(12.dp)
            // Corners given as a percent make a pill shape: a Small button 24dp tall gets a 12dp
            // radius.
            ButtonSize.Small -> RoundedCornerShape(50)
        }
    }
    val contentPadding = remember(buttonSize) {
        when (buttonSize) {
            ButtonSize.Large -> PaddingValues(16.dp)
            ButtonSize.Medium -> PaddingValues(horizontal = 24.dp, vertical = 12.dp)
            ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 4.dp)
        }
    }
    val textStyle = when (buttonSize) {
        ButtonSize.Large -> AppTypography.body.bold
        ButtonSize.Medium -> AppTypography.label.bold
        ButtonSize.Small -> AppTypography.body.regular
    }
    // A loading button counts as not clickable, so the surface turns off clicks and shows the
    // disabled colours while the content is hidden.
    val isClickable = enabled && !isLoading
    val ripple = rememberRipple(color = rippleColor)

    // Both branches get the same click guard and the same ButtonLayout; they differ only in which
    // surface draws the press feedback.
    if (useDefaultIndication) {
        // Clicks are swallowed while the button shows its loading state
        val onClickUnlessLoading = remember(isLoading, onClick) {
            {
                if (!isLoading) onClick()
            }
        }
        ButtonSurface(
            modifier,
            border,
            shape,
            isClickable,
            interactionSource,
            buttonColors,
            buttonSize,
            onClickUnlessLoading,
        ) {
            ButtonLayout(
                isLoading,
                buttonSize,
                buttonColors,
                textStyle,
                isClickable,
                contentPadding,
                leadingContent,
                trailingContent,
                content,
            )
        }
    } else {
        // Clicks are swallowed while the button shows its loading state
        val onClickUnlessLoading = remember(isLoading, onClick) {
            {
                if (!isLoading) onClick()
            }
        }
        ButtonWithRipple(
            modifier,
            border,
            shape,
            isClickable,
            interactionSource,
            buttonColors,
            buttonSize,
            ripple,
            onClickUnlessLoading,
        ) {
            ButtonLayout(
                isLoading,
                buttonSize,
                buttonColors,
                textStyle,
                isClickable,
                contentPadding,
                leadingContent,
                trailingContent,
                content,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ButtonSurface(
    modifier: Modifier = Modifier,
    border: BorderStroke?,
    shape: Shape,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: ButtonColors,
    buttonSize: ButtonSize,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only Large buttons pass fillMaxWidth to thenIf.
    val sizedModifier = modifier.thenIf(buttonSize == ButtonSize.Large) { Modifier.fillMaxWidth() }
    val contentColor = colors.contentColor(enabled).value
    val backgroundColor = colors.backgroundColor(enabled).value
    // The raw onClick is wrapped by rememberClickHandler before it reaches the Surface, the same
    // as in ButtonWithRipple.
    val clickHandler = rememberClickHandler(onClick)
    // Elevation is fixed at zero and no indication is passed in, so press feedback comes from the
    // Surface's default indication.
    Surface(
        onClick = clickHandler,
        modifier = sizedModifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = 0.dp,
        interactionSource = interactionSource,
    ) {
        // The content sees the theme's button typography as the ambient text style. TextButton
        // passes its own style to Text explicitly, so that style wins for the label.
        ProvideTextStyle(MaterialTheme.typography.button) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ButtonWithRipple(
    modifier: Modifier = Modifier,
    border: BorderStroke?,
    shape: Shape,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: ButtonColors,
    buttonSize: ButtonSize,
    ripple: Indication,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning off touch target enforcement keeps the clickable Surface from being enlarged to the
    // minimum touch size, so Small buttons keep their padded size.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // The default elevation is zero; ButtonBackground resolves the final value from the
        // enabled flag and the interaction source.
        val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
        // ButtonLayout already applies the size's padding inside the content, so
        // ButtonBackground's own row adds none.
        val noPadding = PaddingValues(0.dp)
        // The ripple is attached as an indication on the caller's modifier. It reads presses from
        // the same interaction source that ButtonBackground's Surface reports to.
        val rippleModifier = modifier
            .thenIf(buttonSize == ButtonSize.Large) { Modifier.fillMaxWidth() }
            .indication(interactionSource, ripple)
        val clickHandler = rememberClickHandler(onClick)
        ButtonBackground(
            clickHandler,
            rippleModifier,
            enabled,
            interactionSource,
            elevation,
            shape,
            border,
            colors,
            noPadding,
        ) {
            content()
        }
    }
}

@Composable
fun ButtonScope.ButtonIcon(iconRes: Int) {
    // The icon is two dp larger than the scope's font size read as a plain number, so a 16sp style
    // gives an 18dp icon. It fades out with the label while loading, and its null content
    // description makes it decorative for accessibility services.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(end = AppSpacing.small)
            .size((textStyle.fontSize.value + 2).dp)
            .alpha(alpha),
    )
}

@Composable
fun ButtonLayout(
    isLoading: Boolean,
    buttonSize: ButtonSize,
    colors: ButtonColors,
    textStyle: TextStyle,
    enabled: Boolean,
    contentPadding: PaddingValues,
    leadingContent: (@Composable ButtonScope.() -> Unit)? = null,
    trailingContent: (@Composable ButtonScope.() -> Unit)? = null,
    content: @Composable ButtonScope.() -> Unit,
) {
    // The Box lets the indicator sit centred over the row instead of beside it. Because the row
    // stays laid out, the button keeps the same size when loading starts.
    Box {
        if (isLoading) {
            // Example: a Medium button shows a 28dp indicator, and a Small one shows 20dp.
            val indicatorSize = when (buttonSize) {
                ButtonSize.Large -> 36.dp
                ButtonSize.Medium -> 28.dp
                ButtonSize.Small -> 20.dp
            }
            // The enabled content colour is requested even though a loading button reaches the
            // surface as disabled, so the indicator keeps the variant's normal content tint.
            val indicatorColor = colors.contentColor(true).value
            LoadingIndicator(Modifier.align(Alignment.Center).size(indicatorSize), indicatorColor)
        }
        Row(
            modifier = Modifier.align(Alignment.Center).padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content stays in place but turns invisible while loading
            val alpha = if (isLoading) 0.0F else 1.0F
            // The scope is rebuilt only when alpha, text style, colours or enabled change.
            // Leading, main and trailing content all share this one instance and are placed in
            // that order.
            val scope = remember(alpha, textStyle, colors, enabled) {
                ButtonScope(alpha, textStyle, colors, enabled)
            }
            leadingContent?.invoke(scope)
            scope.content()
            trailingContent?.invoke(scope)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ButtonBackground(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Read through a State delegate, so any change in the resolved content colour recomposes this
    // button.
    val contentColor by colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled).value
    // The Surface gets the content colour fully opaque, and the colour's own alpha is provided
    // separately through LocalContentAlpha for Material content to combine. A null elevation falls
    // back to zero; otherwise it is resolved from the enabled flag and the interaction source.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor.copy(alpha = 1.0F),
        border = border,
        elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
        interactionSource = interactionSource,
    ) {
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            // Arrangement.Center keeps the children centred when the row is given more width than
            // they need, for example inside a Large button stretched by fillMaxWidth.
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
