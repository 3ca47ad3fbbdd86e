/*
 * Formats the low byte of a number as two lowercase hex digits, so 300 gives "2c" and -1 gives
 * "ff".
 */
package app.rum

import java.util.Locale

private object HexByteFormatter : Function1<Number, String> {
    override fun invoke(b: Number): String {
        return String.format(Locale.US, "%02x", b.toByte())
    }
}
