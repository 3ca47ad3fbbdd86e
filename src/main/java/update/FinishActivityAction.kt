package update

import android.app.Activity
import android.content.DialogInterface

/**
 * Implements (DialogInterface) -> Unit so it can be set as a dialog's cancel or dismiss listener.
 */
internal class FinishActivityAction(private val activity: Activity) : (DialogInterface) -> Unit {
  override fun invoke(dialog: DialogInterface) {
    activity.finish()
  }
}
