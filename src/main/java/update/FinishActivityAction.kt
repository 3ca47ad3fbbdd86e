package update

import android.app.Activity

/**
 * Implements () -> Unit so it can be passed wherever a plain callback is expected.
 */
internal class FinishActivityAction(private val activity: Activity) : () -> Unit {
  override fun invoke() {
    activity.finish()
  }
}
