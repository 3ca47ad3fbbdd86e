package app.design.image

import android.net.Uri

/**
 * What a design-system image is loaded from.
 */
sealed interface ImageModel {
    data class FromUri(val uri: Uri) : ImageModel
}
