package app.gallery

/**
 * How a [CaptionPopup] shows: the length of its fade and the most lines its text takes.
 */
data class CaptionPopupConfig(
    val animationDurationMillis: Int,
    val maxLines: Int,
)
