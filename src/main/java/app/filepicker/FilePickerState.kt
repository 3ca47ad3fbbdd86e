package app.filepicker

import app.collections.ReadOnlyList

/**
 * files are in display order. Updates replace the whole state rather than changing it in place.
 */
class FilePickerState(
    val files: ReadOnlyList<PickResult>,
)
