/*
 * Draws the About settings screen: a scaffold whose title bar goes back, over a column of three
 * chips that open the terms, privacy and join-us pages. The view model comes from Koin and is
 * passed to each action object, and those objects serve as the click handlers.
 */
package settings.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chip.ClickableChip
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.theme.Spacing
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun AboutSettingsScreen() {
    // koinViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model.
    val viewModel: AboutViewModel = koinViewModel()
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.settings_about_row_title),
                onClickBack = PopBackAction(viewModel)
            )
        }
    ) {
        // Only the top value of the scaffold's inner padding is applied; the bottom uses Spacing.l
        // instead, and both sides use Spacing.m.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.m,
                    top = it
                        .calculateTopPadding(),
                    end = Spacing.m,
                    bottom = Spacing.l
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each action is constructed in the composition without remember, so a new object is
            // made on every recomposition.
            ClickableChip(
                text = stringResource(R.string.general_termsOfService),
                iconRes = R.drawable.document,
                onClick = OpenTermsAction(viewModel)
            )

            // Spacers put a Spacing.m gap between consecutive chips.
            Spacer(modifier = Modifier.height(Spacing.m))

            ClickableChip(
                text = stringResource(R.string.general_privacyPolicy),
                iconRes = R.drawable.document,
                onClick = OpenPrivacyAction(viewModel)
            )

            Spacer(modifier = Modifier.height(Spacing.m))

            ClickableChip(
                text = stringResource(R.string.settings_about_joinUs_row_title),
                iconRes = R.drawable.work,
                onClick = OpenJoinUsAction(viewModel)
            )
        }
    }
}
