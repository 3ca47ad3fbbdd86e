/*
 * Runnable that reports the held activity as fully drawn whenever it runs.
 */
package app.benchmark

import android.app.Activity
import android.view.View

class FullyDrawnReporter(
    view: View,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        activity.reportFullyDrawn()
    }
}
