/*
 * Shows a full-screen dialog that previews a picture in a square box with a centre crop, the same
 * square the save step cuts. The shown picture is state that starts at a Fixed source's picture or
 * a Toggle's first one, and a double tap swaps a Toggle between its two. Save runs
 * cropToSquareFile on the IO dispatcher, one save at a time, and passes the file uri or the error
 * to the callbacks. cropToSquareFile turns any source kind into a bitmap, cuts its centre square
 * and writes a JPEG.
 */
package app.imagecrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.drawable.toBitmap
import app.image.cache.StableImageLoaderCoilImpl
import app.image.coil.UrlImage
import app.image2.ImageDecoder
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui2.LottieLoader
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import cropinput.CropSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import photo.pipeline.ImageSource

/**
 * Full-screen cropper for a profile picture: the picture is shown as the square it will be cut to
 * (the centre of the picture); a double tap switches between the two pictures of a toggle source.
 * Save writes the square to a cache file and hands its uri to onCroppedUri; cancel leaves.
 */
@Composable
fun ImageCropper(
    sourceUri: CropSource,
    title: String,
    onCancelCrop: () -> Unit,
    onCroppedUri: (Uri) -> Unit,
    onCropError: (Throwable) -> Unit,
) {
    val context = LocalContext.current
    // Taken from Koin and used only when saving, to decode uri, file and camera bytes.
    val decoder: ImageDecoder = koinInject()
    val scope = rememberCoroutineScope()
    // Keyed on sourceUri, so a new source resets the shown picture to its first one; the current
    // choice is what Save crops.
    var source by remember(sourceUri) {
        mutableStateOf(
            when (sourceUri) {
                is CropSource.Fixed -> sourceUri.source
                is CropSource.Toggle -> sourceUri.first
            }
        )
    }
    var isSaving by remember { mutableStateOf(false) }
    // Presses are ignored while a save runs, so a second tap can't start a second write of the
    // same cache file.
    val onSave: () -> Unit = {
        if (!isSaving) {
            isSaving = true
            scope.launch {
                // Decoding and file writing both run off the main thread. Any exception, including
                // the error() calls in cropToSquareFile, reaches onCropError.
                runCatching { withContext(Dispatchers.IO) { cropToSquareFile(context, decoder, source) } }
                    .onSuccess(onCroppedUri)
                    .onFailure(onCropError)
                // Cleared after either callback so the save button is enabled again.
                isSaving = false
            }
        }
    }
    // Dismissing the dialog, for example with back, acts like cancel. The platform width is turned
    // off so the dialog spans the screen.
    Dialog(onDismissRequest = onCancelCrop, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Scaffold(
            topBar = {
                Row(Modifier.fillMaxWidth().padding(horizontal = Spacing.contentPadding), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onCancelCrop, content = ButtonContents.cancelButton)
                    Spacer(Modifier.weight(1f))
                    // Disabled while saving, on top of the check in onSave.
                    TextButton(onClick = onSave, enabled = !isSaving, content = ButtonContents.saveButton)
                }
            },
            backgroundColor = LocalAppColors.current.background,
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                // An empty title takes no space.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.contentPadding),
                        textAlign = TextAlign.Center,
                    )
                }
                // A square as wide as the screen, matching the square the save step cuts.
                Box(
                    Modifier.fillMaxWidth().aspectRatio(1f).pointerInput(sourceUri) {
                        detectTapGestures(onDoubleTap = {
                            if (sourceUri is CropSource.Toggle) {
                                // A shown picture equal to first switches to second; any other
                                // switches to first.
                                source = if (source == sourceUri.first) sourceUri.second else sourceUri.first
                            }
                        })
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    // Every branch fills the square with a centre crop (UrlImage crops by
                    // default), so the preview shows the part that will be kept.
                    when (val shown = source) {
                        is ImageSource.FromUri -> AsyncImage(shown.uri, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        is ImageSource.FromUrl -> UrlImage(shown.url, shown.imageLoader, Modifier.fillMaxSize())
                        is ImageSource.FromFile -> AsyncImage(shown.file, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        is ImageSource.FromBitmap -> Image(shown.bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        is ImageSource.FromCameraX -> AsyncImage(shown.byteArray, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                    // Drawn over the picture while a save runs.
                    if (isSaving) LottieLoader()
                }
            }
        }
    }
}

/**
 * Cuts the centre square of the picture and writes it as a JPEG file in the cache.
 */
private suspend fun cropToSquareFile(context: Context, decoder: ImageDecoder, source: ImageSource): Uri {
    // Each source kind becomes a full bitmap. A null from any branch, such as an unopened uri
    // stream, ends in the error below.
    val bitmap: Bitmap = when (source) {
        // Decoded with the picture's stored orientation applied, so the square is upright as in the preview.
        is ImageSource.FromUri -> context.contentResolver.openInputStream(source.uri)?.use { decoder.decodeBytes(it.readBytes()) }
        is ImageSource.FromFile -> decoder.decodeBytes(source.file.readBytes())
        is ImageSource.FromBitmap -> source.bitmap
        is ImageSource.FromCameraX -> decoder.decodeBytes(source.byteArray)
        is ImageSource.FromUrl -> {
            // Uses the same fallback as UrlImage: a loader that does not wrap Coil is replaced by
            // the context's Coil loader.
            val loader = (source.imageLoader as? StableImageLoaderCoilImpl)?.imageLoader ?: context.imageLoader
            // Hardware bitmaps are turned off so the result can be cut and compressed as a normal
            // bitmap. Any result that is not a success throws with the url.
            val result = loader.execute(ImageRequest.Builder(context).data(source.url).allowHardware(false).build())
            (result as? SuccessResult)?.drawable?.toBitmap() ?: error("picture not loaded: ${source.url}")
        }
    } ?: error("picture not readable")
    // A 1200×800 picture gives side 800 and offsets 200 and 0. An odd difference, such as 1001
    // wide, gives offset (1001-800)/2 = 100, so the extra column is lost on the right.
    val side = minOf(bitmap.width, bitmap.height)
    val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    // The file name is fixed, so each save overwrites the previous crop and returns the same uri.
    val file = File(context.cacheDir, "cropped_profile_picture.jpg")
    // Written as JPEG at quality 90; use closes the stream even if compress throws.
    file.outputStream().use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return Uri.fromFile(file)
}
