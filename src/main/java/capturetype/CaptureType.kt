package capturetype

/**
 * What the camera was opened for: the daily post, or an instant capture answering the capture
 * request [Instant.id].
 */
sealed interface CaptureType {
    object Daily : CaptureType
    data class Instant(val id: String) : CaptureType
}
