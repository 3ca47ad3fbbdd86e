package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * The default is null, which lets currentViewModelStore fall back to the view tree.
 */
val LocalViewModelStore = compositionLocalOf<ViewModelStoreOwner?> { null }

// Falls back to the owner attached to the current view tree
@Composable
fun currentViewModelStore(): ViewModelStoreOwner? {
    return LocalViewModelStore.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
