/*
 * Action type sent from the view model to the screen; TakePhoto carries the analytics screen name.
 */
package app.camera.zensavel

import analytics4.ScreenName

sealed interface PhotoAction {
    data class TakePhoto(val analyticsView: ScreenName) : PhotoAction
}
