/*
 * Display data for one memory page; the secondary image may be absent.
 */
package memories

import app.ui.model.EvraRoImageUi as PostImageUi
data class MemoryPageUiState(
    val id: String,
    val smallPreviewUri: String,
    val aspectRatio: Float,
    val primary: PostImageUi,
    val secondary: PostImageUi?,
)
