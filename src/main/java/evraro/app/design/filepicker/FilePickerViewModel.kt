package evraro.app.design.filepicker

import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.filecache.CacheFileProvider
import app.filepicker.FilePickerState
import app.injection2.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilePickerViewModel internal constructor(
    private val context: Context,
    private val repository: CacheFileProvider,
    private val fileSource: StringProvider?,
    private val permissions: DispatcherProvider
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        FilePickerState(
            selectedUris = listOf(),
        )
    )
    /**
     * Read-only view of the state, so only this view model can change it.
     */
    val state = mutableState.asStateFlow()

}
