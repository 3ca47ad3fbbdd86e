/*
 * Reports each Throwable it receives to Logger2 under the ImageCropper tag.
 */
package app.imagecrop

import rum.sdk.Logger2

private class ErrorLogger(
    private val logger: Logger2,
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        logger.log("ImageCropper", "error during edition", e)
    }

}
