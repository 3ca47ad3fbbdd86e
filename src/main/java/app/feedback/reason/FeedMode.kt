/*
 * Two feed modes, timeline and camera, as a closed enum.
 */
package app.feedback.reason

enum class FeedMode {
    Timeline,
    Camera
}
