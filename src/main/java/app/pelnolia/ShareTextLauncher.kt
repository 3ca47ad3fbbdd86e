/*
 * Opens the system share chooser with the title and URL as plain text, each on its own line.
 */
package app.pelnolia

import android.content.Context
import android.content.Intent
import evraro.app.design.startActivitySafely

internal class ShareTextLauncher(
    private val context: Context,
    private val title: String,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        shareIntent.type = "text/plain"
        // A null chooser title leaves the platform's default heading.
        val shareIntentChooser = Intent.createChooser(shareIntent, null)
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        shareIntentChooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivitySafely(shareIntentChooser)
    }
}
