package app.download

/**
 * Where a downloaded post goes: the gallery, or a share target; [trackingName] names it in
 * analytics.
 */
sealed interface DownloadTarget {
    val trackingName: String

    object Gallery : DownloadTarget {
        override val trackingName: String get() = "gallery"
    }

    sealed interface Share : DownloadTarget {
        enum class Target(override val trackingName: String) : Share {
            Other("other"),
        }
    }
}
