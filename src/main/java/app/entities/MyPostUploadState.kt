package app.entities

import kotlinx.serialization.Serializable

/**
 * Represents upload state of [MyPost].
 */
@Serializable
sealed class MyPostUploadState {

    /**
     * Represents the upload information needed to retry an upload.
     */
    @Serializable
    data class NeedToUpload(
        val uploadInfos: UploadInfos,
        /** Whether the last upload attempt failed. */
        val lastUploadError: Boolean,
        /** The retry count. */
        val retryCount: Int,
        /** Paths uploaded during the last upload attempt, if any. */
        val lastUploadAttemptResult: LastUploadAttemptResult? = null,
    ) : MyPostUploadState() {

        /** Represents possible result of a previous upload. */
        @Serializable
        data class LastUploadAttemptResult(
            val primaryUploadedPath: String?,
            val secondaryUploadedPath: String?
        )

        /**
         * The companion is not part of the serialized form, so changing this limit leaves stored
         * states untouched. Being const, it is inlined into callers, which must be recompiled to
         * see a new value.
         */
        companion object {
            /** Number of automatic upload retries. */
            const val AUTOMATIC_RETRY_COUNT = 5
        }
    }

    /**
     * Represents a post that has been successfully uploaded.
     */
    @Serializable
    object Uploaded : MyPostUploadState()

    /** Represents a post that is currently uploading. */
    @Serializable
    data class Uploading(
        val retryCount: Int,
        val uploadInfos: UploadInfos,
        val uploadStats: UploadStats
    ) : MyPostUploadState()
}
