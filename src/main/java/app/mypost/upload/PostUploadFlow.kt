/*
 * Passes running signed-URL states downstream unchanged and ends collection with an
 * ImageFailureException as soon as a failed state arrives.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Mapping flow that forwards running states and throws on failed ones */
internal class PostUploadFlow(
    private val upstream: Flow<SignedUrlState>,
    private val repository: MyPostRepositoryImpl
) : Flow<SignedUrlState.Running> {

    override suspend fun collect(collector: FlowCollector<SignedUrlState.Running>) {
        upstream.collect(PostUploadCollector(collector, repository))
    }

    private class PostUploadCollector(
        private val collector: FlowCollector<SignedUrlState.Running>,
        private val repository: MyPostRepositoryImpl
    ) : FlowCollector<SignedUrlState> {
        override suspend fun emit(value: SignedUrlState) {
            // The failed state is first mapped through the repository's media store, so the thrown
            // exception carries the mapped error. The throw escapes upstream.collect, so no later
            // state is forwarded.
            when (value) {
                is SignedUrlState.Failed -> throw MyPostRepositoryImpl.ImageFailureException(
                    repository.mediaStore.mapUploadingError(
                        value
                    )
                )
                is SignedUrlState.Running -> collector.emit(value)
            }
        }
    }
}
