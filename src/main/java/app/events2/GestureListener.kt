/*
 * Callbacks for when a press starts, for each touch event, and for when a press ends.
 */
package app.events2

import android.view.MotionEvent

interface GestureListener {
    fun onPressStart()
    fun onTouchEvent(motionEvent: MotionEvent)
    fun onPressEnd()
}
