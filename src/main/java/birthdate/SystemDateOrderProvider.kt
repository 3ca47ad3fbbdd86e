/*
 * Reads the device's date field order through Android's DateFormat. If that throws
 * IllegalArgumentException, it falls back to the characters of "y M d", spaces included.
 */
package birthdate

import android.content.Context
import android.text.format.DateFormat

class SystemDateOrderProvider(private val context: Context) : DateOrderProvider {

    override fun getDateFormatOrder(): CharArray {
        val dateFormatOrder = try {
            DateFormat.getDateFormatOrder(context)
        } catch (error: IllegalArgumentException) {
            "y M d".toCharArray()
        }
        return dateFormatOrder
    }
}
