/*
 * Shows either the front or the back composable inside a Box whose graphics layer is rotated,
 * translated and given a camera distance. One back-facing test decides which face is drawn, how
 * the rotations are adjusted and the sign of the offset.
 */
package app.flip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.abs

@Composable
fun FlipCard(x:Float = 0f, y:Float = 0f, angleX: Float = 0f, angleY: Float = 0f, offset: Float = 0f, cameraDistance: Float = 8f, flipType: FlipType, front: @Composable BoxScope.() -> Unit, back: @Composable BoxScope.() -> Unit) {
    // True when exactly one angle's magnitude modulo 360 lies strictly between 90 and 270: angleX
    // 200 with angleY 0 gives true, but both at 200 gives false.
    val backStatusCurrentState =
        ((abs(angleX) % 360 > 90 && abs(angleX) % 360 < 270) xor
                (abs(angleY) % 360 > 90 && abs(angleY) % 360 < 270))

    val yActual = if (backStatusCurrentState && flipType == FlipType.HORIZONTAL) angleX - 180f else angleX

    // xActual comes from angleY and drives rotationX, while yActual comes from angleX and drives
    // rotationY.
    val xActual = if (backStatusCurrentState) {
        if (flipType == FlipType.VERTICAL) {
            angleY - 180f
        } else {
            -angleY
        }
    } else {
        angleY
    }

    Box(modifier = Modifier.graphicsLayer {
        rotationX = xActual
        rotationY = yActual
        translationX = x
        translationY = y
        translationY += if(backStatusCurrentState) {
            -offset
        } else {
            offset
        }
        this.cameraDistance = cameraDistance
    }, contentAlignment = Alignment.Center) {
        if(backStatusCurrentState) {
            back()
        } else {
            front()
        }
    }
}
