package app.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import camera.state.DoNotDisturbState
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The process camera provider once CameraX is initialised, delivered on [executor]; a provider that
 * cannot be had is reported as Unknown with its cause.
 */
suspend fun awaitCameraProvider(context: Context, executor: Executor): Result<DoNotDisturbState, ProcessCameraProvider> =
    suspendCancellableCoroutine { continuation ->
        // CameraX throws at once when no camera implementation is configured (no device here).
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: IllegalStateException) {
            return@suspendCancellableCoroutine continuation.resume(Failure(DoNotDisturbState.Unknown(ClientError.Unknown(e))))
        }
        future.addListener({
            val result = try {
                Success(future.get())
            } catch (e: Exception) {
                Failure(DoNotDisturbState.Unknown(ClientError.Unknown(e.cause ?: e)))
            }
            continuation.resume(result)
        }, executor)
    }
