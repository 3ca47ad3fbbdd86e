/*
 * Composable that makes the system bars transparent with light icons, then renders the app
 * content.
 */
package systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import app.viewmodel3.AppContent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

val systemBarsContent: @Composable () -> Unit = {
    val systemBarColorizer = rememberSystemUiController()

    SideEffect {
        // SideEffect runs after every successful composition, so these bar settings are reapplied
        // on each recomposition of this content.
        systemBarColorizer.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = false,
            isNavigationBarContrastEnforced = true
        )
    }

    AppContent()
}
