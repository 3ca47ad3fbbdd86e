/*
 * Lays out, inside the caller's column, a sheet that asks the user to connect a music service. It
 * shows a centered description, one MusicConnectSheet row for each available provider, and a
 * closing centered note. Every provider row is shown as logged out, and its sign-in action reports
 * to onMusicServiceRequireLogin. The composable holds no state; it only reads the given NotLogged
 * state and the theme.
 */
package app.music.ui6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.auth2.LoginState
import app.jalvitix.MusicConnectSheet
import app.music.model.MusicProvider
import share.music.ListeningState
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.EvraRoTypography
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun ColumnScope.musicConnectSheet(
  musicState: ListeningState.NotLogged,
  onMusicServiceRequireLogin: (MusicProvider) -> Unit
) {
  Text(
    stringResource(R.string.music_connect_sheet_description),
    modifier = Modifier
      .padding(horizontal = Spacing.m),
    color = EvraRoColorsHolder.evraRoColors.current.grayScale.secondaryText,
    textAlign = TextAlign.Center,
    style = EvraRoTypography.styles.bodyMedium.style
  )
  // Separates the description from the first provider row.
  Spacer(Modifier.height(Spacing.m))
  // spacedBy adds Spacing.m only between rows, not before the first row or after the last one.
  Column(verticalArrangement = Arrangement.spacedBy(Spacing.m)) {
    musicState.availableProviders.forEach {
      MusicConnectSheet(
        provider = it,
        loginState = LoginState.LoggedOut,
        onProviderOauth = { onMusicServiceRequireLogin.invoke(it) },
        Modifier.padding(horizontal = Spacing.m)
      )
    }
  }
  // The two paddings add up to Spacing.m on top, Spacing.l on the bottom and Spacing.l on each
  // side, which is wider than the description's side inset.
  Text(
    stringResource(R.string.music_connect_sheet_more_soon),
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = Spacing.m, bottom = Spacing.l)
      .padding(horizontal = Spacing.l),
    color = EvraRoColorsHolder.evraRoColors.current.grayScale.tertiaryText,
    textAlign = TextAlign.Center,
    style = EvraRoTypography.styles.bodySmall.style
  )
}
