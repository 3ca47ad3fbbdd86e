package app.viewmodel3

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The root of the app's UI: the theme, the app-wide locals (image loaders, haptics, music player,
 * remote logger) and, inside them, the app content driven by the activity's [AppViewModel].
 */
@Composable
fun AppContent() {
    AppTheme {
        Content(
            evraRoImageLoaders = koinInject(),
            evraRoHaptics = koinInject(),
            musicPlayer = koinInject(),
            remoteLogger = koinInject(),
        ) {
            EvraRoAppContent(viewModel = koinViewModel(), deepLinkNavigator = koinInject())
        }
    }
}
