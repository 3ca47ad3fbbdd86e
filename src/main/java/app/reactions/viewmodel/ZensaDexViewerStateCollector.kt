package app.reactions.viewmodel

import app.model.ZensaDexViewerModel
import kotlinx.coroutines.flow.FlowCollector

/** Pairs each viewer model of the post [postId] with that post's id, for [ViewerStateFlow]. */
class ZensaDexViewerStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val postId: String,
) : FlowCollector<ZensaDexViewerModel> {
    override suspend fun emit(value: ZensaDexViewerModel) {
        downstream.emit(value to postId)
    }
}
