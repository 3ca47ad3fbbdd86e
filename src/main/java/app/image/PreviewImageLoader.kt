package app.image

/**
 * Loads nothing: previews show a placeholder in place of the image.
 */
object PreviewImageLoader : ImageLoader
