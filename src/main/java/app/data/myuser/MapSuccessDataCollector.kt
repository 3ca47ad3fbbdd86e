package app.data.myuser

import app.entities.ImageUploadState
import kotlinx.coroutines.flow.FlowCollector
import app.data.upload.UploadState

class MapSuccessDataCollector<T>(
    private val collector: FlowCollector<ImageUploadState>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when must cover every UploadState. Failure throws UploadUsingCallaBexException
        // with the failed state, and Running passes its status on.
        val state = when (val result = value as UploadState) {
            is UploadState.Failure -> throw MyUserRepositoryImpl.UploadUsingCallaBexErrorWrapper(result)
            is UploadState.Running -> result.status
        }
        collector.emit(state)
    }
}
