package app.filepicker

import java.io.File

/**
 * Result of attachment preparation (e.g. in state).
 */
sealed interface PickResult {

    /**
     * Marks a pending entry while a picked file is still being copied.
     */
    object Empty : PickResult

    /**
     * File couldn't be loaded or imported.
     */
    data class EmptyWithError(val errorMessage: String) : PickResult

    /**
     * A non-null errorMessage still counts as a failure in hasFailures, even though a file is
     * present.
     */
    data class WithFile(val file: File, val errorMessage: String?) : PickResult
}
