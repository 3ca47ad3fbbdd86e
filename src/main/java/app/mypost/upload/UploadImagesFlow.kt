/*
 * Implements Flow directly to map each pair of per-image UploadState values from upstream into one
 * SignedUrlState, emitted once per pair.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import app.data.upload.UploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UploadImagesFlow(
    private val upstream: Flow<Pair<UploadState, UploadState>>,
    private val repository: MyPostImageUploadRepository,
) : Flow<SignedUrlState> {

    override suspend fun collect(collector: FlowCollector<SignedUrlState>) {
        // Two Running states combine their statuses. A failure on either side becomes the mapped
        // error. When both sides fail, the primary failure wins because it is checked first.
        upstream.collect { (primaryState, secondaryState) ->
            val result = when (primaryState) {
                is UploadState.Running -> when (secondaryState) {
                    is UploadState.Running -> SignedUrlState.Running(
                        primary = primaryState.status,
                        secondary = secondaryState.status
                    )

                    is UploadState.Failure -> secondaryState.mapToLoadingState()
                }

                is UploadState.Failure -> primaryState.mapToLoadingState()
            }
            collector.emit(result)
        }
    }

    /**
     * Delegates to the repository's UploadErrorMapper with a fixed method tag.
     */
    private fun UploadState.Failure.mapToLoadingState(): SignedUrlState {
        return repository.analytics.mapUploadError(
            failure = this,
            errorMethodTag = "uploadImages_UploadError"
        )
    }

}
