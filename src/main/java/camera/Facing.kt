/*
 * Which camera, back or front, took a CameraImage.
 */
package camera

enum class Facing {
    Back,
    Front
}
