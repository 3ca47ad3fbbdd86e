package app.jalvitix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth2.LoginState
import app.music.model.MusicProvider

/** The provider card of app.auth2, under the argument names the send screen's music sheet passes. */
@Composable
fun MusicConnectSheet(provider: MusicProvider, loginState: LoginState, onProviderOauth: () -> Unit, modifier: Modifier = Modifier) =
    app.auth2.MusicConnectSheet(provider, loginState, onProviderOauth, modifier)
