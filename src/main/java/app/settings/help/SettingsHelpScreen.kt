/*
 * Renders the help settings page as a title bar with a back action above a column of two tappable
 * rows. One row logs an analytics event and then opens an external help page in the browser. The
 * other row navigates to the contact route. Every action goes through the collaborators on the
 * injected view model, and the screen keeps no state of its own.
 */
package app.settings.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.events.AnalyticsEvent
import app.chip.ClickableChip
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.navigation.routes.SettingsRoute
import app.theme.Spacing
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingsHelpScreen() {
    // Koin resolves the view model, so the same instance survives recomposition.
    val vm = koinViewModel<SettingsHelpViewModel>()
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.settings_help_title),
                onClickBack = { vm.router.pop() },
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = Spacing.m,
                        top = paddingValues.calculateTopPadding(),
                        end = Spacing.m,
                        bottom = Spacing.l,
                    ),
            ) {
                // The column takes only the Scaffold's top inset, and its sides and bottom use
                // fixed Spacing values instead.
                ClickableChip(
                    iconRes = R.drawable.question_mark,
                    text = stringResource(R.string.settings_help_faq_row_title),
                    endIconRes = R.drawable.chevron_right,
                    onClick = {
                        vm.analytics.track(AnalyticsEvent.Settings.HelpFaqClicked)
                        vm.browser.openUrl("https://help.example/")
                    },
                )
                Spacer(modifier = Modifier.height(Spacing.m))
                // Unlike the help row, this row tracks no analytics event and stays inside the app
                // by pushing the contact route.
                ClickableChip(
                    iconRes = R.drawable.email,
                    text = stringResource(R.string.settings_help_contactUs_row_title),
                    endIconRes = R.drawable.chevron_right,
                    onClick = { vm.router.navigateRoute(SettingsRoute.contactRoute) },
                )
            }
        },
    )
}
