package app.util2

/** App versions as the settings give them (androidMandatoryVersion), compared with the installed one. */
object Versions {
    /** Reads a dotted version such as "2.14.1"; a part that is not a number throws. */
    fun parseVersion(version: String): Version = Version(version.trim().split('.').map { it.toInt() })

    /** Compared part by part; a missing part counts as 0, so "2.1" equals "2.1.0". */
    class Version(private val parts: List<Int>) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            for (i in 0 until maxOf(parts.size, other.parts.size)) {
                val order = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
                if (order != 0) return order
            }
            return 0
        }
    }
}
