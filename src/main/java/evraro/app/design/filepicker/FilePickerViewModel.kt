/*
 * Holds the picker's list of picked files as a state flow and changes it in two ways. A picked URI
 * is handed to CreateFileItemDataCoroutine on a background coroutine tied to this view model. A
 * removal deletes any backing file and then drops the item from the list.
 */
package evraro.app.design.filepicker

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.filepicker.CreateFileItemDataCoroutine
import app.filepicker.PickResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.filecache.CacheFileProvider
import app.filepicker.FilePickerState
import app.injection2.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilePickerViewModel internal constructor(
    internal val context: Context,
    internal val fileFactory: CacheFileProvider,
    internal val stringResolver: StringProvider,
    private val permissions: DispatcherProvider
) : ViewModel() {

    internal val mutableState = MutableStateFlow(
        FilePickerState(
            files = persistentListOf(),
        )
    )
    val state = mutableState.asStateFlow()

    /** Copies the picked file into the support attachments, showing a pending entry meanwhile. */
    fun createFilePickerItemData(uri: Uri) {
        // Runs on the dispatcher from permissions.io(), and the job is cancelled when the view
        // model is cleared.
        viewModelScope.launch(permissions.io()) {
            CreateFileItemDataCoroutine(this@FilePickerViewModel, uri).invokeSuspend()
        }
    }

    fun onFileRemoved(item: PickResult) {
        (item as? PickResult.WithFile)?.file?.delete()
        // List minus drops only the first element equal to item, and the state is rebuilt from
        // just the new list.
        mutableState.update { FilePickerState((it.files - item).toImmutableList()) }
    }

}
