/*
 * Activity result contract that launches the system page showing this app's details; it takes no
 * input and returns nothing.
 */
package settings.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class AppDetailsContract(

) : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        // Opens the system settings page showing this app's details.
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
    }

    /**
     * The returned activity result is discarded, whatever the result code or intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) { /* no-op */
    }

    /**
     * Returning null means there is no shortcut result, so launching always starts the intent.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Unit
    ): ActivityResultContract.SynchronousResult<Unit>? = null
}
