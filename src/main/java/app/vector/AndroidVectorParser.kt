/*
 * Wraps an XML resource parser while vector drawable attributes are read, and accumulates in
 * config the changing-configuration bits of every typed array it touches. Each TypedArray
 * extension reads one attribute through TypedArrayUtils or getString, then ORs that array's
 * changingConfigurations into config, so config only ever gains bits. Equality and hashing cover
 * both the parser and the accumulated config.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * A helper class to parse vector drawable.
 */
internal class AndroidVectorParser(xmlParser: XmlResourceParser) {
    /**
     * Kept as the plain pull-parser type. The named lookups use it to check that the attribute is
     * present and return the fallback when it is not.
     */
    val xmlParser: XmlPullParser = xmlParser

    // Changing configurations of every typed array read through this parser.
    var config: Int = 0

    fun TypedArray.loadComplexColor(
        theme: Resources.Theme?,
        attrName: String,
        attrResId: Int
    ): ComplexColorCompat {
        val result = TypedArrayUtils.getNamedComplexColor(this, xmlParser, theme, attrName, attrResId, 0)
        updateConfig(changingConfigurations)
        return result
    }

    fun TypedArray.getFloatAttr(attrName: String, attrResId: Int, fallbackValue: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(this, xmlParser, attrName, attrResId, fallbackValue)
        updateConfig(changingConfigurations)
        return result
    }

    fun TypedArray.getIntAttr(attrName: String, attrResId: Int, fallbackValue: Int): Int {
        val result = TypedArrayUtils.getNamedInt(this, xmlParser, attrName, attrResId, fallbackValue)
        updateConfig(changingConfigurations)
        return result
    }

    fun TypedArray.getStringAttr(attrResId: Int): String? {
        val result = getString(attrResId)
        updateConfig(changingConfigurations)
        return result
    }

    fun Resources.obtainAttributes2(
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        val typedArray: TypedArray = TypedArrayUtils.obtainAttributes(
            this, theme, set, attrs
        )
        updateConfig(typedArray.changingConfigurations)
        return typedArray
    }

    /**
     * OR merge: config 0b0100 with resConfig 0b0001 becomes 0b0101, and bits are never cleared.
     */
    fun updateConfig(resConfig: Int) {
        config = resConfig or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    /**
     * Combines both fields, so parsers that are equal by equals also hash alike. Because config
     * grows as attributes are read, the hash can change over time.
     */
    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
