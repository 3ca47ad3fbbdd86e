/*
 * Runs capture flows that suspend until another screen hands back a result. Each start call
 * creates a random id and stores a CompletableDeferred under it in pendingRequestSpans. It then
 * navigates to a camera route carrying that id and awaits the deferred. A completer call with the
 * same id completes the deferred, pops the navigator and removes the entry. An id with no entry is
 * ignored.
 */
package app.capture2

import analytics4.ScreenName
import app.deeplink2.DeepLinkNavigator
import app.entities.ReactionType
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import app.evraro.EvraRoOutcome as CaptureOutcome
import app.evraro.InstantEvraRoResult as InstantCaptureResult
import app.evraro.TakeZensaDexResult
import app.navigation.routes.CameraZensaDexRoute
import app.navigation.routes.InstantZensaDexCameraRoute
import app.common.util.Result

/** Combined manager for capture flows, implementing both starting and completing captures. */
class TraceCaptureManager(
    val scopeManager: DeepLinkNavigator
) : CaptureStarter, CaptureCompleter {
    /** Holds pending captures keyed by captureId. */
    val pendingResponseSpans: LinkedHashMap<String, CompletableDeferred<Result<out CaptureOutcome, InstantCaptureResult>>> = LinkedHashMap()
    /**
     * Both start methods put their deferred here, and an entry leaves only when
     * completeRequestCapture finishes the matching id.
     */
    val pendingRequestSpans: LinkedHashMap<String, CompletableDeferred<Result<out CaptureOutcome, TakeZensaDexResult>>> = LinkedHashMap()

    override fun completeResponseCapture(
        captureId: String,
        result: Result<out CaptureOutcome, InstantCaptureResult>
    ) {
        // An unknown or already finished id finds nothing, so a late or repeated completion
        // changes nothing and pops no screen.
        val span = pendingResponseSpans[captureId]
        if (span != null) {
            span.complete(result)
            scopeManager.pop()
            pendingResponseSpans.remove(captureId)
        }
    }

    override fun completeRequestCapture(
        captureId: String,
        result: Result<out CaptureOutcome, TakeZensaDexResult>
    ) {
        val span = pendingRequestSpans[captureId]
        if (span != null) {
            span.complete(result)
            scopeManager.pop()
            pendingRequestSpans.remove(captureId)
        }
    }

    override suspend fun startEmojiCapture(reaction: ReactionType): Result<out CaptureOutcome, TakeZensaDexResult> {
        // The id travels inside the route so that the camera screen can pass it back to
        // completeRequestCapture.
        val captureId = UUID.randomUUID().toString()
        val deferred = CompletableDeferred<Result<out CaptureOutcome, TakeZensaDexResult>>()
        pendingRequestSpans[captureId] = deferred
        val route = CameraZensaDexRoute(reaction.emoji, captureId)
        scopeManager.navigateRoute(route)
        // Suspends until completeRequestCapture is called with this id, or until the caller's
        // coroutine is cancelled.
        return deferred.await()
    }

    override suspend fun startResourceCapture(postId: String?, request: ScreenName): Result<out CaptureOutcome, TakeZensaDexResult> {
        val captureId = UUID.randomUUID().toString()
        val deferred = CompletableDeferred<Result<out CaptureOutcome, TakeZensaDexResult>>()
        pendingRequestSpans[captureId] = deferred
        // Same flow as the emoji capture, but the route carries the post id, which may be null,
        // and the screen's analytics name.
        val route = InstantZensaDexCameraRoute(postId, request.analyticsName(), captureId)
        scopeManager.navigateRoute(route)
        return deferred.await()
    }
}
