package app.review

import android.app.Activity
import app.common.util.Result

/**
 * Shows the store's review dialog over [activity].
 */
interface DialogDisplayer {
    suspend fun show(activity: Activity): Result<Throwable, Unit>
}
