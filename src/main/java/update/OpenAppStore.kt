package update

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the store, where the required update is installed.
 */
internal class OpenAppStore(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
