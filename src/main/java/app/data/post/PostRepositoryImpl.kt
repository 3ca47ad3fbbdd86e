package app.data.post

import app.data.upload.UploadState
import app.entities.ImageUploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImpl {
    private class UploadFlowMapper(private val upstream: Flow<UploadState>) : Flow<UploadState.Running> {
        override suspend fun collect(collector: FlowCollector<UploadState.Running>) {
            upstream.collect(UploadFlowCollector(collector))
        }



        private class UploadFlowCollector(private val downstream: FlowCollector<UploadState.Running>) : FlowCollector<UploadState> {
            override suspend fun emit(value: UploadState) {
                // A Failure ends collection by throwing PostException, so only Running states ever
                // reach downstream.
                when(value) {
                    is UploadState.Failure -> throw PostException(value)
                    is UploadState.Running -> downstream.emit(value)
                }
            }
        }
    }

    private class UploadUrlFlow(private val upstream: Flow<UploadState.Running>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(UploadUrlCollector(collector))
        }

        private class UploadUrlCollector(private val downstream: FlowCollector<String>) :
            FlowCollector<UploadState.Running> {
            override suspend fun emit(value: UploadState.Running) {
                (value.status as? ImageUploadState.Uploaded)?.path?.let { url ->
                    downstream.emit(url)
                }
            }
        }
    }
}
