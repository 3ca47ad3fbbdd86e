package app.gestures

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.gesturemode.GestureMode

/** The gestures of an image: in [GestureMode.OnlyTap] only [onTap] runs. */
@Composable
fun rememberGestureHandler(
    key: Int,
    mode: GestureMode,
    onTap: () -> Unit,
    onDoubleTap: (() -> Unit)?,
): GestureHandler = remember(key, mode, onTap, onDoubleTap) { GestureHandler(key, mode, onTap, onDoubleTap) }
