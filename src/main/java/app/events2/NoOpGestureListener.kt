/*
 * Gesture listener that does nothing on press start, on each touch event, or on press end.
 */
package app.events2

import android.view.MotionEvent

class NoOpGestureListener : GestureListener {

    override fun onPressStart() {
        // No-op
    }

    override fun onTouchEvent(motionEvent: MotionEvent) {
        // No-op
    }

    override fun onPressEnd() {
        // No-op
    }
}
