package topbaranimation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import topbar.TopBarTabsAnimatedController
import topbar.TopBarTabsAnimatedControllerImpl

/** The tabs' show/hide animation, kept across recompositions for the current density. */
@Composable
fun rememberTopBarTabsAnimatedController(): TopBarTabsAnimatedController {
    val density = LocalDensity.current
    return remember(density) { TopBarTabsAnimatedControllerImpl(density) }
}
