/*
 * Copies a picked content uri into a new support-attachment file and reports the outcome through
 * the view model's state. invokeSuspend first appends a PickResult.Empty placeholder, then opens
 * the uri read-only, creates the target file through the file factory and copies the bytes into
 * it. Success yields WithFile; any failure leaves no file and yields EmptyWithError with a
 * resolved message, which then replaces the first Empty placeholder.
 */
package app.filepicker

import android.net.Uri
import evraro.app.design.filepicker.FilePickerViewModel
import kotlinx.collections.immutable.toImmutableList
import com.evraro.ft.R
import content.getDisplayName
import content.getExtension
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.random.Random
import kotlinx.coroutines.flow.update
import app.labels.UploadFolder

/**
 * Copies the picked file into a support attachment and puts the result in place of the pending entry.
 *
 * @param uri - content uri of the picked file.
 */
class CreateFileItemDataCoroutine(private val viewModel: FilePickerViewModel, private val uri: Uri) {

    suspend fun invokeSuspend() {
        // Pending entry while the file is being copied.
        viewModel.mutableState.update { FilePickerState((it.files + PickResult.Empty).toImmutableList()) }
        var file: File? = null
        val context = viewModel.context
        // Open failures, such as a missing or unreadable uri, become null, which skips the copy
        // and produces the error result.
        val descriptor = try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (exception: Exception) {
            null
        }
        descriptor?.use {
            try {
                val fileDescriptor = it.fileDescriptor
                if (fileDescriptor != null) {
                    val filenameOrPath = context.getDisplayName(uri)
                    var ext = context.getExtension(uri)
                    if (ext != null) {
                        // Only the part before the first dot is kept, so "tar.gz" becomes "tar".
                        val question = ext.indexOf(".")
                        if (question != -1) {
                            ext = ext.substring(0, question)
                        }
                    } else {
                        // Without an extension, a name with a random suffix is passed as the first
                        // argument instead.
                        ext = "acme-attachment-" + Random.nextLong()
                    }

                    file = viewModel.fileFactory.createFile(
                        ext,
                        if (filenameOrPath == null) "" else filenameOrPath,
                        UploadFolder.SupportAttachment
                    )
                    val stream = FileInputStream(fileDescriptor)
                    Files.copy(
                        stream,
                        file?.toPath(),
                        StandardCopyOption.REPLACE_EXISTING
                    )
                    // A RuntimeException on close is rethrown into the outer handler, which
                    // deletes the copied file and reports an error; other close failures keep the
                    // file.
                    try {
                        stream.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Exception) {
                        // Failures while closing the stream are ignored.
                    }
                }
            } catch (exception: Throwable) {
                // Removes any partly written file so that a failed copy never shows up as a
                // WithFile result.
                file?.delete()
                file = null
            }
        }

        val created = file
        var result: PickResult?
        if (created != null) {
            result = PickResult.WithFile(created, null)
        } else {
            val error = viewModel.stringResolver.get(R.string.general_error_not_completed)
            result = PickResult.EmptyWithError(error)
        }

        viewModel.mutableState.update {
            val files = it.files
            // If no Empty entry remains, index is -1, no position matches and the list is copied
            // unchanged.
            val index = files.indexOfFirst { pickResult -> pickResult is PickResult.Empty }
            val arrayList = ArrayList<PickResult>()
            val iterator = files.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val next = i + 1
                val pickResult = iterator.next()
                if (index != i) {
                    arrayList.add(pickResult)
                } else {
                    arrayList.add(result)
                }
                i = next
            }

            val updatedFiles = arrayList.toImmutableList()
            FilePickerState(updatedFiles)
        }
    }
}
