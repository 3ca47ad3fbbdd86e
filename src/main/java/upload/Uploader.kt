package upload

import context.DatadogContext

/**
 * Sends one batch and reports the outcome as an UploadStatus.
 */
internal interface Uploader {
    /**
     * Upload batch payload.
     *
     * @param context Datadog context
     * @param batch events batch
     * @param batchMetadata optional batch metadata or null
     */
    fun upload(
        context: DatadogContext,
        batch: List<ByteArray>,
        batchMetadata: ByteArray?
    ): UploadStatus
}
