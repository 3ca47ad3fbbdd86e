package wrapper

import app.common.StringProvider
import app.entities.Memories
import app.ui.model.EvraRoImageUi
import memories.MemoryPageUiState

/**
 * Holds a single StringProvider that is fixed at construction, and maps memories to detail pages.
 */
class Wrapper(val request: StringProvider) {

    /**
     * One page: the small preview while loading, then the primary picture with the secondary one.
     */
    fun map(memory: Memories): MemoryPageUiState {
        val primary = memory.medias.primary
        val secondary = memory.medias.secondary
        return MemoryPageUiState(
            id = memory.id,
            smallPreviewUri = memory.medias.smallPreview.url,
            aspectRatio = if (primary.height == 0) 0.75f else primary.width / primary.height.toFloat(),
            primary = EvraRoImageUi(primary.url, primary.height, primary.width),
            secondary = EvraRoImageUi(secondary.url, secondary.height, secondary.width),
        )
    }
}
