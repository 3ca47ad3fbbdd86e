package font

/**
 * toString prints only name; key is left out of text output.
 */
class ResourceFont(val key: String, val name: String) : BaseFont() {
    override fun toString() = name
}
