package imagestate

import app.design.imageview.ImageViewStateImpl
import app.primary.PrimaryState

import g1.l1_2
import g1.p1_2

import dorlevan.SecondaryDragState

/**
 * Accessors are functions, so each implementation decides whether repeated calls return the same
 * instance.
 */
interface ThemeProvider {
    fun primaryState(): PrimaryState

    fun mutableState(): l1_2

    fun imagePropertiesListener(): ImageViewStateImpl.ImagePropertiesListener

    fun observableState(): p1_2

    fun secondaryDragState(): SecondaryDragState
}
