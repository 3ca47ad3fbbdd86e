/*
 * Exposes a static composition local for the HapticPerformer; when nothing is provided, reads fall
 * back to a new NoOpHapticPerformer from the private factory object.
 */
package app.haptic

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public object HapticLocals {
  private object NoOpPerformerFactory : () -> NoOpHapticPerformer {
    override fun invoke(): NoOpHapticPerformer = NoOpHapticPerformer()
  }

  public val LocalHapticPerformer: ProvidableCompositionLocal<HapticPerformer> = staticCompositionLocalOf(NoOpPerformerFactory)
}
