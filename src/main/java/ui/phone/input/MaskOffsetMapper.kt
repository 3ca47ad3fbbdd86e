package ui.phone.input

import androidx.compose.ui.text.input.OffsetMapping

// Maps cursor offsets between the raw digits and the masked text, where '#' marks a digit slot
class MaskOffsetMapper(
    val transformation: PhoneMaskTransformation,
) : OffsetMapping {

    /**
     * Counts the digit slots in the first offset mask characters. With mask "###-###", offset 5
     * maps to 4.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val number = Math.abs(offset)
        return transformation.mask.take(number).count { char -> char == '#' }
    }

    /**
     * With mask "###-###", offset 4 passes the '-' once, giving 5.
     */
    override fun originalToTransformed(offset: Int): Int {
        if (Math.abs(offset) == 0) {
            return 0
        }
        var offsetValue = 0
        for (i in 0 until offset) {
            while (i + offsetValue < transformation.mask.length && transformation.mask[i + offsetValue] != '#') {
                offsetValue++
            }
        }
        return offsetValue + Math.abs(offset)
    }
}
