/*
 * Collapses per-activity callbacks into app-wide transitions for the listener. Counters track how
 * many activities are started and resumed. A notification fires when a count crosses between zero
 * and one. The two flags record the last reported state, so onResumed and onStarted fire only
 * after the matching pause or stop.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ActivityLifecycleTracker(private val listener: ActivityStateListener) :
    Application.ActivityLifecycleCallbacks {

  private val resumedCount = AtomicInteger(0)
  private val startedCount = AtomicInteger(0)
  /**
   * Starts true so that the first resume is reported.
   */
  private val pausedFlag = AtomicBoolean(true)
  private val stoppedFlag = AtomicBoolean(true)

  override fun onActivityPaused(activity: Activity) {
    val pausedCount = resumedCount.decrementAndGet()
    if (pausedCount == 0 && !pausedFlag.getAndSet(true)) listener.onPaused()
  }

  override fun onActivityResumed(activity: Activity) {
    val resumed = resumedCount.incrementAndGet()
    if (resumed == 1 && pausedFlag.getAndSet(false)) listener.onResumed()
  }

  override fun onActivityStarted(activity: Activity) {
    val started = startedCount.incrementAndGet()
    if (started == 1 && stoppedFlag.getAndSet(false)) listener.onStarted()
  }

  override fun onActivityStopped(activity: Activity) {
    val stopped = startedCount.decrementAndGet()
    // onStopped requires the paused flag, not the stopped flag. Setting stoppedFlag afterwards
    // lets the next start report onStarted again.
    if (stopped == 0 && pausedFlag.get()) {
      listener.onStopped()
      stoppedFlag.set(true)
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // nothing to do here
  }

  override fun onActivityDestroyed(activity: Activity) {
    // nothing to do here
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // nothing to do here
  }

  interface ActivityStateListener {
    fun onStopped()

    fun onPaused()

    fun onStarted()

    fun onResumed()
  }
}
