/*
 * Exposes shared Compose state holders and an image-properties listener through accessor methods.
 */
package imagestate

import app.design.imageview.ImageViewStateImpl
import app.primary.PrimaryState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

import dorlevan.SecondaryDragState

interface ThemeProvider {
    fun primaryState(): PrimaryState

    /**
     * Because the type is star-projected, callers can read the value but cannot assign it without
     * a cast.
     */
    fun mutableState(): MutableState<*>

    fun imagePropertiesListener(): ImageViewStateImpl.ImagePropertiesListener

    fun observableState(): MutableIntState

    fun secondaryDragState(): SecondaryDragState
}
