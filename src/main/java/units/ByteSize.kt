package units

/** A size in bytes. */
data class ByteSize(val bytes: Long) {
    companion object {
        fun kilobytes(kilobytes: Int): ByteSize = ByteSize(kilobytes * 1024L)
    }
}
