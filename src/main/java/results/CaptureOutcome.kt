package results

/** Why a capture requested from another screen ended without a result. */
sealed interface CaptureOutcome {
    /** The user left the camera before both pictures were taken. */
    object Cancelled : CaptureOutcome
}
