/*
 * Hosts a crop view inside Compose, loads the chosen image source into it, and starts a background
 * crop when a new crop request arrives. Remembered states track the source being shown, the last
 * source loaded, the last request run, and whether a crop or a save is in progress. On each
 * AndroidView update, the view first reloads if the shown source differs from the last loaded one.
 * It then starts a crop for a request it has not run yet. CropCallbackAdapter reports the result
 * and clears the loading flag. While either flag is set, a translucent indicator covers the view.
 */
package app.image.crop

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.common.util.Failure
import app.common.util.Success
import app.image2.ImageProcessor
import app.labels.UploadFolder
import app.theme.AppColorsHolder
import cropinput.CropRequest
import cropinput.CropSource
import imageexport.load
import imageexport.saveToFile
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import photo.pipeline.ImageSource

@Composable
fun ImageCropper(
    source: CropSource,
    destination: Uri,
    cropRequest: CropRequest?,
    onLoading: ((Boolean) -> Unit)? = null,
    onCropError: (Throwable) -> Unit,
    onPictureSaved: (Uri) -> Unit,
    onLogError: (Throwable) -> Unit
) {
    val scope = rememberCoroutineScope()
    val imageProcessor = get<ImageProcessor>()

    val loadingState = remember {
        mutableStateOf(false)
    }
    val cropRequestState = remember {
        mutableStateOf<CropRequest?>(null)
    }
    val savingState = remember {
        mutableStateOf(false)
    }
    // Only the saving flag reaches the caller, on every recomposition. The crop-in-progress flag
    // is not passed on.
    onLoading?.invoke(savingState.value)

    // Starts from the fixed source or the toggle's first source. remember has no keys here, so a
    // later change to source does not reset it.
    val cropState = remember {
        mutableStateOf(
            when (source) {
                is CropSource.Fixed -> source.source
                is CropSource.Toggle -> source.first
            }
        )
    }
    val cropSavedState = remember {
        mutableStateOf<ImageSource?>(null)
    }

    val cropViewFactory: (Context) -> ImageCropView = remember(onLogError, source, cropState) {
        {
            ImageCropView(it, onLogError).apply {
                layoutParams =
                    android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                targetAspectRatio = 1.0f
                isScaleEnabled = true
                isRotateEnabled = false
                setImageToWrapCropBounds(true)
                setOnDoubleTap(CropStateUpdater(source, cropState))
            }
        }
    }

    AndroidView(
        factory = cropViewFactory,
        update = {
            if (cropState.value != cropSavedState.value && !savingState.value) {
                // The source is marked as loaded before the load begins, so later updates do not
                // load it again. CameraX sources are also marked but never set on the view.
                cropSavedState.value = cropState.value
                when (val cropStateValue = cropState.value) {
                    is ImageSource.FromFile -> {
                        it.setImageUri(Uri.fromFile(cropStateValue.file), destination)
                    }

                    is ImageSource.FromCameraX -> {}
                    is ImageSource.FromUri -> {
                        it.setImageUri(cropStateValue.uri, destination)
                    }

                    is ImageSource.FromBitmap,
                    is ImageSource.FromUrl -> {
                        // Bitmap and URL sources are first written to a file in the composition's
                        // scope. The saving flag shows the indicator and blocks crop requests
                        // until that finishes.
                        scope.launch {
                            savingState.value = true
                            val result = imageProcessor.load(cropState.value)
                                .saveToFile("resized", UploadFolder.User, 2, 100)
                            if (result is Success) {
                                it.setImageUri(result.value, destination)
                            }
                            // On failure, the view keeps its previous image and the error is only
                            // logged.
                            if (result is Failure) {
                                onLogError(Throwable("ImageSource.FromUrl", result.error))
                            }

                            // The flag is cleared on both outcomes, so a held-back crop request
                            // can run on a later update.
                            savingState.value = false
                        }
                    }
                }
            }
            val localCropState = if (cropRequest == null || loadingState.value || savingState.value) {
                // A request is ignored while a crop or save runs. Because cropRequestState stays
                // unchanged, it is picked up again once both flags clear.
                null
            } else {
                cropRequest
            }
            if (localCropState?.takeIf { localCropRequest -> localCropRequest != cropRequestState.value } != null) {
                // Recording the request first means an equal request runs only once, however many
                // updates follow.
                cropRequestState.value = localCropState
                loadingState.value = true
                val compressFormat =
                    imageProcessor.formatMapper.invoke(localCropState.format)
                val compressQuality = localCropState.quality
                val onCropResult = CropCallbackAdapter(
                    onPictureSaved,
                    loadingState,
                    onCropError
                )

                // Cancel and clean tasks
                it.removeCallbacks(it.wrapCropBoundsRunnable)
                it.removeCallbacks(it.zoomImageRunnable)
                // The pending wrap and zoom runnables are removed and wrapping is turned off, so
                // the geometry read below stays fixed.
                it.setImageToWrapCropBounds(false)

                // Prepare operations
                val rect = cropmodel.CropImageState(
                    it.cropRect,
                    geometry.RectGeometry.boundingRectOf(
                        it.currentImageCorners
                    ),
                    it.getCurrentScale(),
                    it.getCurrentAngle()
                )
                val options = cropmodel.CropOutputOptions(
                    it.maxResultImageWidth, it.maxResultImageHeight,
                    compressFormat, compressQuality,
                    it.getImageInputPath(),
                    it.getImageOutputPath(), it.getExifInfo()
                )
                options.inputUri = it.getImageInputUri()
                options.outputUri = it.getImageOutputUri()

                // The crop runs on the AsyncTask thread pool, off the main thread, and results
                // come back through onCropResult.
                croptask.CropBitmapTask(
                    it.getContext(),
                    it.getViewBitmap(), rect,
                    options, onCropResult
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    )
    if (loadingState.value || savingState.value) {
        LoadingIndicator(
            modifier = Modifier.fillMaxSize(),
            color = AppColorsHolder.appColors.current.background.copy(alpha = 0.6f)
        )
    }
}
