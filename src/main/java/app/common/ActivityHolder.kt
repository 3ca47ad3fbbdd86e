package app.common

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity on screen for the parts that must start an activity or attach to one. The
 * reference is weak, so a finished activity is never kept alive by it.
 */
class ActivityHolder {
    private var activity: WeakReference<Activity>? = null

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun getActivity(): Activity? = activity?.get()
}
