/*
 * Shows a settings screen with rows for clearing the cache, toggling haptics and deleting the
 * account. TorlaDorScreen gets TorlaDorViewModel from Koin and collects its state with lifecycle
 * awareness. It then passes that state and the action callbacks to TorlaDorContent, which draws
 * only from its parameters. The rows appear only once the state is Loaded; before that, only the
 * top bar shows.
 */
package torlador

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chip.ClickableChip
import app.chip.DeleteAccountButton
import app.chip.HapticsToggle
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import androidx.compose.material.Scaffold
import app.navigation.routes.SettingsRoute
import app.theme.Spacing
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun TorlaDorScreen() {
    val viewModel: TorlaDorViewModel = koinViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The success toast appears as soon as the clear is launched, not when it finishes, because
    // onClearCacheClicked only starts a coroutine and returns.
    TorlaDorContent(
        onClickBack = viewModel.navigator::pop,
        state = state,
        onClearCacheClicked = {
            viewModel.onClearCacheClicked()
            Toast.makeText(context, R.string.settings_other_clearCache_successful, Toast.LENGTH_SHORT).show()
        },
        onHapticsToggledClicked = viewModel::onHapticsToggledClicked,
        onDeleteMyAccountClicked = {viewModel.navigator.navigateRoute(SettingsRoute.deleteAccountRoute)}
    )
}

@Composable
fun TorlaDorContent(
    onClickBack: () -> Unit,
    state: TorlaDorViewModel.ViewState,
    onClearCacheClicked: () -> Unit,
    onHapticsToggledClicked: (Boolean) -> Unit,
    onDeleteMyAccountClicked: () -> Unit
) {
    // The column uses only the top inset from contentPadding; its sides and bottom use fixed
    // Spacing values.
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.settings_other_row_title),
                onClickBack = onClickBack
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Spacing.m,
                    top = contentPadding.calculateTopPadding(),
                    end = Spacing.m,
                    bottom = Spacing.l
                )
        ) {
            // While the state is Loading, the column stays empty. Loaded also carries fastCamera,
            // which this layout does not use.
            if (state is TorlaDorViewModel.ViewState.Loaded) {

                ClickableChip(
                    iconRes = R.drawable.cache,
                    text = stringResource(R.string.settings_other_clearCache_row_title),
                    onClick = onClearCacheClicked
                )

                // The toggle receives state.hapticsEnabled, so its shown value changes only after
                // the repository update comes back through state.
                HapticsToggle(
                    modifier = Modifier.padding(top = Spacing.m),
                    iconResId = R.drawable.vibration,
                    title = stringResource(id = R.string.settings_enable_haptics),
                    enabled = state.hapticsEnabled,
                    onChanged = onHapticsToggledClicked
                )
                // This only navigates to the delete-account route; no deletion happens on this
                // screen.
                DeleteAccountButton(
                    modifier = Modifier.fillMaxWidth().padding(top = Spacing.m),
                    title = stringResource(R.string.help_delete_account_button),
                    onDeleteClicked = onDeleteMyAccountClicked)
            }
        }
    }
}
