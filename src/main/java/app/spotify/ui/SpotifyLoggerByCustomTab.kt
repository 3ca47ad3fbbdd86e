package app.spotify.ui

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import spotifylogin.SpotifyLoginRequest
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.network2.Session
import org.koin.compose.koinInject

/**
 * Opens the login page for each new request id and then passes the request to onExecuted.
 */
@Composable

fun SpotifyLoggerByCustomTab(
    event: SpotifyLoginRequest,
    onExecuted: (SpotifyLoginRequest) -> Unit
) {
    val context = LocalContext.current
    val session: Session = koinInject()
    // Plain concatenation, so baseUrl() must end with a slash.
    val url = session.baseUrl() + "music/spotify/login"
    val color = EvraRoColorsHolder.evraRoColors.current.background
    // Resets if this composable leaves the composition, allowing the same id to launch again.
    val lastExecuted = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(event.id) {
        // Open the login page only once per request
        if (lastExecuted.value != event.id) {
            try {
                CustomTabsIntent.Builder().apply {
                    setShowTitle(true)
                    setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().apply {
                        // The toolbar colour is always made opaque
                        setToolbarColor(color.toArgb() or 0xFF000000.toInt())
                    }.build())
                }.build().launchUrl(context, Uri.parse(url))
            } catch (processException: Throwable) {
                // Fall back to a plain browser when custom tabs can't be opened
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Reached only after one of the two launches returns, so a throwing fallback skips
            // onExecuted.
            lastExecuted.value = event.id
            onExecuted(event)
        }
    }
}
