/*
 * Six states a video memory can have, held in VideoMemoryEntity.videoStatus.
 */
package app.entities

enum class VideoMemoryStatusEntity {
    UNAVAILABLE,
    NONEXISTENT,
    PENDING,
    PROCESSING,
    DONE,
    TOO_LATE,
}
