/*
 * Formats each byte as two lowercase hex digits; byte -1 gives ff.
 */
package app.contacts.hash

class HexByteFormatter private constructor() : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "%02x".format(value)
    companion object {
        val FORMATTER = HexByteFormatter()
    }
}
