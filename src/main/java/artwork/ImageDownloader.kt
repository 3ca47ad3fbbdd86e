package artwork

import app.image.ImageLoader

/** The app's image downloader ([downloading.ImageDownloader]) under the package the music artwork imports. */
typealias ImageDownloader = downloading.ImageDownloader

/** The main colours of the image at [url] as packed ARGB ints, or null where it can't be loaded. */
suspend fun ImageDownloader.loadArtworkColors(url: String, imageLoader: ImageLoader): List<Number>? =
    getImageMainColors(url, imageLoader)?.filterNotNull()
