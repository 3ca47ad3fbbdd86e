package app.review

/**
 * Moments after which the review prompt is put off.
 */
enum class Event {
    ProfileScreenVisted,
}
