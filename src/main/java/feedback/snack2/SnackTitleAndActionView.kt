/*
 * Renders a title-and-action snack as a rounded card. The card holds a row with an optional type
 * icon followed by the title, and below it an optional text button. A tap on the card calls
 * dismiss, and the button calls nativeActionPerformed. Colors and spacing come from the
 * LocalAppColors and LocalSpacing composition locals rather than from parameters.
 */
package feedback.snack2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.LocalSpacing
import feedback.snack.SnackItem
import com.evraro.ft.R

/**
 * The opt-in covers LocalMinimumTouchTargetEnforcement, an experimental Material API used for the
 * action button below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SnackTitleAndActionView(
    data: SnackItem.TitleAndAction,
    nativeActionPerformed: () -> Unit,
    dismiss: () -> Unit
) {
    val colors = LocalAppColors.current
    val spacing = LocalSpacing.current

    // Modifier order matters: clip comes before background so the fill follows the 16 percent
    // rounded corners, and padding comes after background so the inset stays inside the colored
    // area.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16))
        .background(colors.dialogBackground)
        .padding(spacing.m)
        .pointerInput(Unit) {
            // Tapping the snack itself dismisses it.
            detectTapGestures(onTap = {
                dismiss()
            })

        }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each type other than NONE picks its own drawable and tint. The icons have a null
            // contentDescription, so accessibility services skip them and the title alone carries
            // the message.
            when (data.type) {
                SnackType.INFO -> {
                    Icon(
                        painterResource(R.drawable.info),
                        contentDescription = null,
                        tint = colors.secondary,
                        modifier = Modifier.padding(end = spacing.s)
                    )
                }
                SnackType.SUCCESS -> {
                    Icon(
                        painterResource(R.drawable.check_mark),
                        contentDescription = null,
                        tint = colors.brand,
                        modifier = Modifier.padding(end = spacing.s)
                    )
                }
                SnackType.ERROR -> {
                    Icon(
                        painterResource(R.drawable.exclamation_mark),
                        contentDescription = null,
                        tint = colors.error,
                        modifier = Modifier.padding(end = spacing.s)
                    )
                }
                // With NONE no icon is drawn, so the title starts at the row's left edge without
                // the extra end spacing.
                SnackType.NONE -> {}
            }
            Text(data.title, color = colors.onBackground, style = AppTypography.body.regular)
        }

        val action = data.action
        // Copying data.action into a local lets the compiler smart-cast it. When it is null, only
        // the title row is shown.
        if (action != null) {
            // Turning off minimum touch target enforcement keeps the TextButton from being
            // enlarged to the 48dp Material minimum, so with empty contentPadding it stays as
            // tight as its label.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                TextButton(
                    onClick = nativeActionPerformed,
                    modifier = Modifier.padding(start = 32.dp),
                    contentPadding = PaddingValues()
                ) {
                    // Only the label's first character is uppercased, using the current locale;
                    // the remaining characters are left as given.
                    Text(action.label.capitalize(Locale.current), color = colors.brand)
                }
            }
        }
    }
}
