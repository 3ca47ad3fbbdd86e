package app.gestures

import app.gesturemode.GestureMode

/** The gestures an image answers, with what a tap and a double tap do. */
class GestureHandler(
    val key: Int,
    val mode: GestureMode,
    val onTap: () -> Unit,
    val onDoubleTap: (() -> Unit)?,
)
