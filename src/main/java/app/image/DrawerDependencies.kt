/*
 * Holds the Android Context and ImageProcessor shared by the image-drawing code.
 */
package app.image

import android.content.Context
import app.image2.ImageProcessor

class DrawerDependencies(
    val context: Context,
    val loader: ImageProcessor
)
