/*
 * Models the capture modes: the default Standard mode, or an instant capture tied to one
 * captureId.
 */
package capturemode

interface CaptureMode {

  data class InstantCapture(val captureId: String) : CaptureMode {
    override fun toString(): String = "InstantEvraRo(captureId=$captureId)"
  }

  object Standard : CaptureMode
}
