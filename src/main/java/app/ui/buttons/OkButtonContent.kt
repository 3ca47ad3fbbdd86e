/*
 * Draws the localized general_ok string as Text in the theme's onBrand color with medium button
 * typography; the RowScope parameter only lets it be called from a button's content lambda.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R

object OkButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // stringResource reads the current configuration, so the label follows the device locale.
        val label = stringResource(R.string.general_ok)
        Text(
            text = label,
            color = AppColorsHolder.colors.onBrand,
            style = InterFontDefaults.typography.button.medium
        )
    }
}
