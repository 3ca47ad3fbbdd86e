/*
 * Bundles a video file with its share text, share type, recap year and media integer.
 */
package app.recap

import app.design.share.ShareType
import java.io.File

data class MemoryVideoShare(
    val text: String,
    val shareType: ShareType,
    val video: File,
    val recapYear: Int,
    val media: Int
)
