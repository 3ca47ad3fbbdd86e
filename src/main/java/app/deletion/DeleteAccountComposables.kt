/*
 * Supplies a string-resource button label and a theme-tinted cross icon as row-scoped composable
 * lambdas, and a screen object that draws the legacy deleted-account content with a non-loading
 * profile state and do-nothing objects for both callbacks.
 */
package app.deletion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors as LocalEvraRoColors
import onboarding.restore.VelvaVikProfileState
import com.evraro.ft.R

object DeleteAccountComposables {
    val buttonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.legacy_deletedAccount_Action))
    }
    val buttonIcon: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.cross),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalEvraRoColors.current.onBackground),
        )
    }

    object DeletedAccountScreen {
        @Composable
        operator fun invoke() {
            LegacyDeletedAccountContent(
                14,
                VelvaVikProfileState(loading = false),
                NoOpAction,
                NoOpCallback,
            )
        }
    }
}
