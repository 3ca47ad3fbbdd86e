/*
 * Fakes bold or italic on an Android Typeface when the requested weight or style is missing from
 * the chosen font face and the synthesis mode allows it. Anything that is not a Typeface, or that
 * needs no change, is returned as is.
 */
package font

import android.graphics.Typeface
import android.os.Build
import compat.TypefaceApi28

object TypefaceCompat {
    fun synthesizeTypeface(
        synthesis: Int,
        typeface: Any,
        font: FontFace,
        weight: FontWeight,
        style: Int
    ): Any {
        if (typeface !is Typeface) {
            return typeface
        }
        
        // Weight is faked only in modes 1 or 2 when a weight of 600 or more is requested from a
        // face below 600; requesting 500 from a 400 face fakes nothing.
        val shouldSynthesizeWeight = (synthesis == 1 || synthesis == 2) && 
            weight != font.weight && 
            weight >= FontWeight.SEMI_BOLD && 
            font.weight < FontWeight.SEMI_BOLD
        
        val shouldSynthesizeStyle = (synthesis == 1 || synthesis == 3) && 
            style != font.style
        
        if (!shouldSynthesizeStyle && !shouldSynthesizeWeight) {
            return typeface
        }
        
        // Below API 28 only the style constants exist, 3 BOLD_ITALIC, 1 BOLD, 2 ITALIC and 0
        // NORMAL; from API 28 the exact weight, for example 700, is passed along with an italic
        // flag.
        return if (Build.VERSION.SDK_INT < 28) {
            Typeface.create(
                typeface,
                if (shouldSynthesizeWeight && shouldSynthesizeStyle && style == 1) {
                    3
                } else if (shouldSynthesizeWeight) {
                    1
                } else if (shouldSynthesizeStyle && style == 1) {
                    2
                } else {
                    0
                }
            )
        } else {
            val fontWeight = if (shouldSynthesizeWeight) {
                weight.weight
            } else {
                font.weight.weight
            }
            
            val fontStyle = if (shouldSynthesizeStyle) {
                style == 1
            } else {
                font.style == 1
            }
            
            TypefaceApi28.create(
                typeface,
                fontWeight,
                fontStyle
            )
        }
    }
}
