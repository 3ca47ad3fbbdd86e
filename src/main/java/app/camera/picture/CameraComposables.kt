/*
 * Holds one shared composable lambda that renders only an empty Box, typed as a fun interface so
 * it can be stored and passed as a value.
 */
package app.camera.picture

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

internal object CameraComposables {
    fun interface ContentLambda {
        @Composable
        operator fun invoke()
    }

    val contentLambda: ContentLambda = ContentLambda {
        Box { }
    }
}
