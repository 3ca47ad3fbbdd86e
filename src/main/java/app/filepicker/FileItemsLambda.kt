/*
 * Per-item content for a lazy list that shows the picker entry for the result at each index,
 * passing a callback that launches the file chooser.
 */
package app.filepicker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import kotlin.jvm.internal.Lambda
import sizing.itemSize

class FileItemsLambda(
    private val state: FilePickerState,
    private val imageLoader: ImageLoader,
    private val onResult: (PickResult) -> Unit,
    private val changedFlags: Int,
    private val launcher: ManagedActivityResultLauncher<String, Uri>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, idx: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // When the caller gave no info for idx, the composer decides: 32 if idx changed, 16 if
        // not.
        if ((flags and 0x70) == 0) {
            dirty = flags or (if (composer.changed(idx)) 32 else 16)
        }
        // Skipping needs the masked flags to equal 0x90; e.g. flags 0 with unchanged idx gives
        // dirty 16, masked 16, so the entry is composed.
        if ((dirty and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val parentFlags = changedFlags shr 3
            FilePickerEntry(
                Modifier.itemSize(),
                imageLoader,
                state.files.getOrNull(idx),
                LaunchFileLambda(launcher),
                onResult,
                composer,
                (parentFlags and 0x70) or 6 or (parentFlags and 0xe000), 0
            )
        }
    }
}
