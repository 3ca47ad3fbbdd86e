/*
 * Renders the confirm label for the delete-account buttons in the theme's on-error colour and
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
internal fun ConfirmButtonLambda(
    modifier: RowScope
) {
    Text(
        text = stringResource(R.string.general_delete_button_confirm),
        color = EvraRoColorsHolder.evraRoColors.current.onError,
        style = InterFontDefaults.typography.buttons.regular
    )
}
