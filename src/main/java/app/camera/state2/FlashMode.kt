/*
 * Flash setting with exactly two values, stored in CameraOptions.flash.
 */
package app.camera.state2

enum class FlashMode {
    On,
    Off;
}
