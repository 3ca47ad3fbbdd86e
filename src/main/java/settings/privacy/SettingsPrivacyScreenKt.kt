/*
 * Builds the privacy settings screen. PrivacyScreen gets SettingsPrivacyViewModel from Koin,
 * collects its uiState and passes that state plus the view model's handlers to PrivacyContent.
 * PrivacyContent holds no state of its own. It always shows the blocked and hidden profile chips.
 * It shows the birthday chip and the connect-your-friend row only when the state is Loaded and the
 * matching flag is true. Every user action goes back up through the passed callbacks.
 */
package settings.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chip.ClickableChip
import app.chip.ConnectYourFriendRow
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import androidx.compose.material.Scaffold
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Spacing
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PrivacyScreen() {
    val viewModel = koinViewModel<SettingsPrivacyViewModel>()
    // Reading through the by delegate means each new uiState emission recomposes this function
    // with the fresh value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Back is wrapped in a lambda that calls eventTracker.pop(), while the other handlers are
    // passed as method references.
    PrivacyContent(
        onBackClicked = { viewModel.eventTracker.pop() },
        onBlockedProfilesClicked = viewModel::onBlockedProfilesClicked,
        onHiddenProfilesClicked = viewModel::onHiddenProfilesClicked,
        onBirthdayClicked = viewModel::onBirthdayClicked,
        state = state,
        onConnectYourFriendChanged = viewModel::onConnectYourFriendChanged
    )
}

@Composable
fun PrivacyContent(
    onBackClicked: () -> Unit,
    onBlockedProfilesClicked: () -> Unit,
    onHiddenProfilesClicked: () -> Unit,
    onBirthdayClicked: () -> Unit,
    state: SettingsPrivacyViewModel.UiState,
    onConnectYourFriendChanged: (Boolean) -> Unit,
) {
    // Only the top inset from paddingValues is applied below; the bottom uses the fixed Spacing.l.
    // The back handler is remembered keyed on onBackClicked, so the wrapper lambda is rebuilt only
    // when that callback changes.
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.settings_privacy_title),
                onClickBack = remember(onBackClicked) { { onBackClicked() } },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(
                start = Spacing.m,
                top = paddingValues.calculateTopPadding(),
                end = Spacing.m,
                bottom = Spacing.l,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each chip gets bottom padding of Spacing.m, which gives the stacked rows even gaps.
            ClickableChip(
                modifier = Modifier.padding(bottom = Spacing.m),
                text = stringResource(id = R.string.settings_blocked_users),
                iconRes = R.drawable.block,
                onClick = onBlockedProfilesClicked
            )
            ClickableChip(
                modifier = Modifier.padding(bottom = Spacing.m),
                text = stringResource(id = R.string.settings_hidden_users),
                iconRes = R.drawable.eye_slash,
                onClick = onHiddenProfilesClicked
            )
            // Any state other than Loaded hides both optional rows. The is-check smart-casts
            // state, so isAlreBexEnabled can be read in the same condition.
            if (state is SettingsPrivacyViewModel.UiState.Loaded &&
                state.isAlreBexEnabled
            ) {
                ClickableChip(
                    modifier = Modifier.padding(bottom = Spacing.m),
                    text = stringResource(id = R.string.settings_birthday_privacy),
                    iconRes = R.drawable.celebrate,
                    onClick = onBirthdayClicked
                )
            }
            if (state is SettingsPrivacyViewModel.UiState.Loaded &&
                state.isFofEnabled
            ) {
                // The switch's checked value is read from state.connectYourFriend, and each toggle
                // passes the new Boolean to onConnectYourFriendChanged.
                ConnectYourFriendRow(
                    title = stringResource(id = R.string.settings_fof_connect_row_title),
                    subTitle = stringResource(id = R.string.settings_fof_connect_row_footer),
                    isSwitchChecked = state.connectYourFriend,
                    onCheckedChange = onConnectYourFriendChanged,
                    startIconId = R.drawable.friends_group
                )
            }
        }
    }
}
