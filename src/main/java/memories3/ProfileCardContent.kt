/*
 * Lays out one memories activation card: its title and body text from the given
 * MemoriesActivationCard, then a MemoriesToggleButton beneath them with a top gap. The card, the
 * enabled flag and both callbacks are passed to the button unchanged, so this function only adds
 * the text and the spacing.
 */
package memories3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import memories3.SettingsMemoriesViewModel.MemoriesActivationCard

@Composable
internal fun ProfileCardContent(
    profileInfo: MemoriesActivationCard,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    enabled: Boolean
) {
    // The two padding calls stack. Spacing.m applies on the left and right, then Spacing.ml above
    // and Spacing.m below, inside that.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.m)
            .padding(top = Spacing.ml, bottom = Spacing.m)
    ) {
        Text(
            text = profileInfo.cardTitle,
            color = EvraRoColorsHolder.evraRoColors.current.onBackground,
            style = InterFontDefaults.typography.title3.bold
        )
        Text(
            text = profileInfo.cardText,
            color = EvraRoColorsHolder.evraRoColors.current.onBackground,
            style = InterFontDefaults.typography.body.regular
        )
        // Arguments are positional, so their order must match MemoriesToggleButton's parameters.
        // The two callbacks share one type, so swapping them would still compile.
        MemoriesToggleButton(
            Modifier.padding(top = Spacing.m),
            profileInfo,
            enabled,
            onPrimaryClick,
            onSecondaryClick
        )
    }
}
