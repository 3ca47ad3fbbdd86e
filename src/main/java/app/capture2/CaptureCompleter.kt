package app.capture2

import app.evraro.EvraRoOutcome as CaptureOutcome
import app.evraro.InstantEvraRoResult as InstantCaptureResult
import app.evraro.TakeZensaDexResult
import app.common.util.Result

/** Completes pending captures either as a response capture or a request capture. */
interface CaptureCompleter {
    /** Completes a pending capture as a response capture. */
    fun completeResponseCapture(captureId: String, result: Result<out CaptureOutcome, InstantCaptureResult>)

    /** Completes a pending capture as a request capture. */
    fun completeRequestCapture(captureId: String, result: Result<out CaptureOutcome, TakeZensaDexResult>)
}
