/*
 * Renders the cancel label for the delete-account buttons in the theme's on-surface colour and
 * regular button style.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R

@Composable
internal fun CancelButtonLambda(
    modifier: RowScope
) {
    Text(
        text = stringResource(R.string.general_delete_button_cancel),
        color = EvraRoColorsHolder.evraRoColors.current.onSurface,
        style = InterFontDefaults.typography.buttons.regular
    )
}
