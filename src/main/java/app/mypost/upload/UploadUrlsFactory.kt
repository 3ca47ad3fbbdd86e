/*
 * Picks an UploadTarget from the image URLs that are already uploaded. Both present gives
 * Skippable, exactly one gives a Partial case holding that URL, and neither gives Empty.
 */
package app.mypost.upload

import app.upload3.UploadTarget

internal object UploadUrlsFactory {
    fun fromUrls(primaryUrl: String?, secondaryUrl: String?): UploadTarget =
        when {
            primaryUrl != null && secondaryUrl != null -> UploadTarget.Skippable(
                primaryUploadedPath = primaryUrl,
                secondaryUploadedPath = secondaryUrl
            )
            primaryUrl != null && secondaryUrl == null -> UploadTarget.Partial.OnlySecondary(primaryUrl)
            primaryUrl == null && secondaryUrl != null -> UploadTarget.Partial.OnlyPrimary(secondaryUrl)
            else -> UploadTarget.Partial.Empty
        }
}
