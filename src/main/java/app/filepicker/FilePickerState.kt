/*
 * Immutable snapshot of the picker's results, replaced whole on each state update.
 */
package app.filepicker

import kotlinx.collections.immutable.ImmutableList

class FilePickerState(
    val files: ImmutableList<PickResult>,
)
