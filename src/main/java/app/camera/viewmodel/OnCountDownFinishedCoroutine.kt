/*
 * Non-suspending extension whose only effect is setting the view model's isBusy flag to true.
 */
package app.camera.viewmodel

fun CameraViewModel.onCountDownFinished() {
    isBusy.value = true
}
