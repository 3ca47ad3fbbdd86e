package app.capture2

import analytics4.ScreenName
import app.entities.ReactionType
import app.evraro.EvraRoOutcome as CaptureOutcome
import app.evraro.TakeZensaDexResult
import app.common.util.Result

/** Starts capture flows: either an emoji-based capture, or a content-specific request. */
interface CaptureStarter {
    /** Starts an emoji capture for the given reaction, returning its camera result. */
    suspend fun startEmojiCapture(reaction: ReactionType): Result<out CaptureOutcome, TakeZensaDexResult>

    /** Starts a content-specific request capture and awaits the request capture result. */
    suspend fun startResourceCapture(postId: String?, request: ScreenName): Result<out CaptureOutcome, TakeZensaDexResult>
}
