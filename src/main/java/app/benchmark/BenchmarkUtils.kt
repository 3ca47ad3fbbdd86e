package app.benchmark

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.OneShotPreDrawListener

/**
 * Reports the screen as "Drawn" ([Activity.reportFullyDrawn]). The report will occur after the
 * first layout pass. Useful for Macrobenchmark as a replacement for measuring the TTFD (IE the end of
 * the first layout pass).
 */
@Composable
public fun ReportFullyDrawn() {
    val view = LocalView.current

    // Keyed on Unit, so the listener is added only once while this stays in composition.
    LaunchedEffect(Unit) {
        var context: Context = view.context
        // A view's context may be a wrapper around the Activity, so unwrap base contexts until one
        // is found.
        while (context is ContextWrapper) {
            if (context is Activity) {
                break
            }
            context = context.baseContext
        }
        // Throws IllegalStateException if the chain ends without reaching an Activity.
        checkNotNull(context as? Activity) { "Could not find Activity" }
        val context2 = context as Activity

        // Report "Fully Drawn" right before the next frame of the view is drawn.
        OneShotPreDrawListener.add(view, FullyDrawnReporter(view, context2))
    }
}
