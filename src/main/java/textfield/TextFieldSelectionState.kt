package textfield

import geometry.Bounds
import geometry.Offset
import textinput.EditOperation
import textinput.InsertTextOperation
import textinput.OffsetMapper
import textinput.SelectRangeOperation
import textinput.TextValue
import util.TextLayoutHolder

public class TextFieldSelectionState internal constructor(
    public val currentValue: TextValue,
    offsetMapping: OffsetMapper,
    public val layout: TextLayoutHolder?,
    textDelegate: Birthday
) : TextFieldStateBase<TextFieldSelectionState>(
    text = currentValue.text,
    textSelection = currentValue.selection,
    textLayoutResult = layout?.textLayout,
    offsetMapping = offsetMapping,
    textDelegate = textDelegate
) {

    /**
     * Returns the result of [startOrCursorHandle] when the selection is collapsed, otherwise
     * operations that clear the selected text and place the cursor at the selection start.
     */
    internal fun selectionHandles(
        startOrCursorHandle: (TextFieldSelectionState) -> EditOperation?
    ): List<EditOperation>? =
        if (selection.isCollapsed) {
            // A null from the callback yields a null list, not an empty one, so callers can tell
            // "no operation" apart from "nothing to do".
            startOrCursorHandle(this)?.let { listOf(it) }
        } else {
            // As described above, the empty insert clears the selected text. The cursor then
            // collapses at selection.min, e.g. at 3 for a selection of 3..7 or 7..3.
            listOf(
                InsertTextOperation(
                    "",
                    0
                ),
                SelectRangeOperation(
                    selection.min,
                    selection.min
                )
            )
        }

    // Text offset reached by moving the cursor vertically by [position] times the decoration box height.
    fun TextLayoutHolder.offsetForPosition(position: Int): Int {
        // Without both coordinate sets this falls back to Bounds.Zero. The vertical step is then
        // zero, so the result stays on the cursor's own row.
        val decorationBoxOffset =
            innerCoordinates?.let {
                decorationBoxCoordinates?.boundsOf(it, true) ?: Bounds.Zero
            } ?: Bounds.Zero
        // The cursor rectangle is taken at selection.end after mapping to layout space. Line 61
        // maps the hit offset back to text space.
        val lineIndex = textLayout.cursorRect(offsetMapping.toLayoutOffset(currentValue.selection.end))
        // With a box height of 40 and position -1, the probe is 40 px above the cursor's top at
        // the same x. Position 0 keeps the cursor's row.
        val offsetInTextLayout = textLayout.offsetAt(
            Offset(
                x = lineIndex.left,
                y = decorationBoxOffset.size.height * position + lineIndex.top
            )
        )
        return offsetMapping.toTextOffset(offsetInTextLayout)
    }
}
