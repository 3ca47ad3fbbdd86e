/*
 * Formats raw phone input for display by placing each typed character into the next '#' slot of
 * the mask and inserting the mask's other characters in between. MaskOffsetMapper maps cursor
 * positions between the two texts.
 */
package ui.phone.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneMaskTransformation(val mask: String) : VisualTransformation {
    // Positions in the mask that hold literal characters instead of '#' digit slots
    val literalPositions = mask.indices.filter { index ->
        mask[index] != '#'
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var maskedText = ""
        var textIndex = 0
        for (index in text.indices) {
            val symbol = text[index]
            // With mask "(###) ###", input "1234" becomes "(123) 4": literals are emitted only
            // before a typed character, never after the last one.
            while (literalPositions.contains(textIndex)) {
                maskedText += mask[textIndex]
                textIndex++
            }
            maskedText += symbol
            textIndex++
        }
        return TransformedText(AnnotatedString(maskedText), MaskOffsetMapper(this))
    }
}
