/*
 * Shows a music settings screen with a back-and-title top bar, a description line, and one connect
 * row per music service once the state is loaded. MusicSettingsScreen gets SettingsMusicViewModel
 * from Koin, collects its uiState and passes that state to MusicSettingsContent, along with the
 * view model's pop, login and logout actions. MusicSettingsContent only takes values and lambdas,
 * so it renders whatever state it is handed. A click on a row is sent back through the login or
 * logout callback, chosen by that row's login state.
 */
package app.music.ui4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.bottombar.TransparentTopBar
import app.lifecycle.compose.collectAsStateWithLifecycle
import musicsettings.SettingsMusicViewModel
import musicsettings.onLoginRequested
import musicsettings.onLogoutRequested
import app.auth2.LoginState
import app.auth2.MusicConnectSheet as MusicProviderItem
import app.musicservice.MusicProviderStatus
import app.musicservice.MusicServicesState
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.music.model.MusicProvider as MusicService
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun MusicSettingsScreen() {
    val viewModel: SettingsMusicViewModel = koinViewModel()
    // Through the by delegate, musicModel reads the collected State, so each new uiState emission
    // recomposes this function and passes the new state down.
    val musicModel by viewModel.uiState.collectAsStateWithLifecycle()

    // The login and logout arguments are function references bound to this viewModel instance,
    // matching the (MusicService) -> Unit callback shape.
    MusicSettingsContent(
        onPopBack = { viewModel.deepLinkNavigator.pop() },
        state = musicModel,
        onLoginRequested = viewModel::onLoginRequested,
        onLogoutRequested = viewModel::onLogoutRequested,
    )
}

@Composable
fun MusicSettingsContent(
    onPopBack: () -> Unit,
    state: MusicServicesState,
    onLoginRequested: (MusicService) -> Unit,
    onLogoutRequested: (MusicService) -> Unit,
) = Scaffold(
    topBar = {
        TransparentTopBar(
            onClickBack = onPopBack,
            title = {
                Text(
                    text = stringResource(id = R.string.music_settings_title),
                    color = LocalAppColors.current.onBackground,
                    style = InterFontDefaults.typography.title.regular,
                )
            },
        )
    },
) {
    // Scrolling is handled here, so the description and all service rows scroll together.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = Spacing.m,
            top = Spacing.l,
            end = Spacing.m,
            bottom = Spacing.l,
        ),
    ) {
        // The description is one item that is emitted in every state, so the screen still shows
        // text while services are Unloaded. The Spacer lives in the same item so the gap moves
        // with it.
        item {
            Text(
                text = stringResource(id = R.string.music_settings_description),
                color = LocalAppColors.current.onBackgroundDisabled,
                style = InterFontDefaults.typography.body.regular,
            )
            Spacer(modifier = Modifier.height(Spacing.xm))
        }
        // With three loaded services the column holds four items: the description plus three rows.
        // Each row adds Spacing.xm below itself, so the last row sits Spacing.xm plus Spacing.l
        // above the list's end.
        when (state) {
            is MusicServicesState.Loaded -> {
                // One row per entry in musicServices.
                items(
                    items = state.musicServices,
                ) { musicProviderModel ->
                    MusicProviderItem(
                        service = musicProviderModel.musicService,
                        loggedStatus = musicProviderModel.loginStatus,
                        onClicked = {
                            // A connected service is logged out on click, a disconnected one is logged in
                            when (musicProviderModel.loginStatus) {
                                is LoginState.Logged -> onLogoutRequested(musicProviderModel.musicService)
                                is LoginState.LoggedOut -> onLoginRequested(musicProviderModel.musicService)
                            }
                        },
                        modifier = Modifier.padding(bottom = Spacing.xm),
                    )
                }
            }

            is MusicServicesState.Unloaded -> {}
        }
    }
}
