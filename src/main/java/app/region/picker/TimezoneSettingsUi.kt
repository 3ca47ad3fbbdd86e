/*
 * Builds the timezone settings screen. TimezoneSettingsUi gets SettingsTimezoneViewModel from
 * Koin, collects its view state and passes that state, plus callbacks, to the stateless Content.
 * Content lays out a top bar with back navigation, a save button in the bottom bar, heading text,
 * an optional error message and the region list. User actions go back to the view model through
 * onRegionSelected and onSaveClicked. Each new state the view model emits recomposes the screen.
 */
package app.region.picker

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.components.ActionButton
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import androidx.compose.material.Scaffold as AppScaffold
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.region.RegionUi
import app.settings.region.RegionViewState
import app.settings.region.SaveState
import app.settings.region.RegionListState
import app.settings.timezone.SettingsTimezoneViewModel
import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun TimezoneSettingsUi() {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same view model instead of creating a new one.
    val timezoneSettingsViewModel = koinViewModel<SettingsTimezoneViewModel>()
    // The delegated read makes every new viewState emission recompose this function and, in turn,
    // Content.
    val viewState by timezoneSettingsViewModel.viewState.collectAsStateWithLifecycle()

    Content(
        onClickBack = { timezoneSettingsViewModel.router.pop() },
        onSaveClicked = timezoneSettingsViewModel::onSaveClicked,
        viewState = viewState,
        onRegionSelected = timezoneSettingsViewModel::onRegionSelected,
    )
}

/**
 * Content takes all its state and actions as parameters and holds no state of its own, so it can
 * be driven with any RegionViewState.
 */
@Composable
fun Content(
    onClickBack: () -> Unit,
    onSaveClicked: () -> Unit,
    viewState: RegionViewState,
    onRegionSelected: (RegionUi) -> Unit,
) {
    // The save button is always enabled. It shows loading only during SavingSaveState.
    AppScaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(id = R.string.settings_timezone_row_title),
                onClickBack = onClickBack,
            )
        },
        bottomBar = {
            ActionButton(
                buttonText = stringResource(id = R.string.general_save),
                enabled = true,
                action = onSaveClicked,
                loading = viewState.saveState == SaveState.SavingSaveState,
            )
        },
    ) { contentPadding ->
        val spacing = DefaultSpacing

        // Horizontal padding comes from the spacing scale, while top and bottom padding come from
        // the scaffold's contentPadding, so the content stays clear of the top bar and the save
        // button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.l,
                    top = contentPadding.calculateTopPadding(),
                    end = spacing.l,
                    bottom = contentPadding.calculateBottomPadding(),
                ),
        ) {
            val fontFamilyList = InterFontDefaults.typography

            Text(
                color = LocalAppColors.current.onBackground,
                text = stringResource(id = R.string.settings_timezone_change_title),
                style = fontFamilyList.title2.semiBold,
            )

            Text(
                color = LocalAppColors.current.onBackground,
                style = fontFamilyList.body.regular,
                text = stringResource(id = R.string.settings_timezone_change_description),
                modifier = Modifier.padding(top = spacing.m),
            )

            Spacer(modifier = Modifier.height(33.dp))

            OptionalText(viewState.error)

            // Switches between the placeholder and the region list once the list has loaded
            Crossfade(targetState = viewState.listViewState is RegionListState.Success) {
                // The lambda ignores the boolean it receives and reads viewState directly;
                // RegionListContent itself chooses between the placeholder and the picker.
                RegionListContent(viewState, onRegionSelected)
            }
        }
    }
}

/**
 * Draws value as error-coloured text with horizontal and bottom padding; when value is null it
 * emits nothing, so it takes no space in the column.
 */
@Composable
fun OptionalText(value: String?) {
    if (value != null) {
        val spacing = DefaultSpacing
        Text(
            color = LocalAppColors.current.error,
            text = value,
            modifier = Modifier
                .padding(horizontal = spacing.m)
                .padding(bottom = spacing.s),
            style = InterFontDefaults.typography.body.regular,
        )
    }
}
