package cameradomain

import signed.urls.CallaBexRepository

/** Asks for the signed post upload address ahead of time, so it is cached when the post is sent. */
class PrefetchCallaBexUseCase(private val callaBexRepository: CallaBexRepository) {
    suspend operator fun invoke(mimeType: String) {
        callaBexRepository.getSignedPostUploadUrl(mimeType)
    }
}
